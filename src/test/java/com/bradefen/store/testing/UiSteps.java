package com.bradefen.store.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.AppConfig;
import com.bradefen.store.DetailsActivity;
import com.bradefen.store.LoginActivity;
import com.bradefen.store.MainActivity;
import com.bradefen.store.database.ConfigDatabase;
import com.bradefen.store.database.ConfigRepository;
import com.bradefen.store.mobile.R;
import com.bradefen.store.network.RetrofitClient;
import com.bradefen.store.network.VersionCheck;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import api.ConfigApi;
import api.PaymentApi;
import api.SavePaymentApi;
import app.config.RemoteConfig;
import config.ConfigStore;
import data.PurchaseStore;
import utils.AccessChecker;

/** Steps that several job tests share: the state the splash leaves, logging in, opening a screen, tapping a card. */
public final class UiSteps {
    private UiSteps() {
    }

    /** The remote config and the key-exchange secret, stored as the splash and main screen do. */
    public static void storeConfigAndKey() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        RemoteConfig config = RetrofitClient.getClient().create(ConfigApi.class).getConfig(AppConfig.apiKey).execute().body();
        config.setConfigVersion(1);
        new ConfigRepository(RuntimeEnvironment.getApplication()).saveConfig(config);
        new VersionCheck(context).checkVersion();
        TestEnv.waitFor(() -> ConfigStore.getToken(context) != null
                && ConfigDatabase.getInstance(RuntimeEnvironment.getApplication()).configDao().getById(1) != null);
    }

    /** Signs in through LoginActivity; returns once it opened the main screen. */
    public static void logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, email, password);
        TestEnv.waitFor(login::isFinishing);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // drop what was started so far
        }
    }

    /** Types the credentials into the login screen and taps sign in. */
    public static void signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.signin).performClick();
    }

    /** A purchase as PurchasePlanActivity records it for the signed-in user: created, saved by the server, stored. */
    public static void recordPurchase(String paymentId) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        String token = AccessChecker.getAccessToken(context);
        RetrofitClient.getClient().create(PaymentApi.class).createPayment(AppConfig.apiKey, "p1", token, "4.99", paymentId, "Paypal").execute();
        new PurchaseStore(context).add(RetrofitClient.getClient().create(SavePaymentApi.class).savePayment(AppConfig.apiKey, token).execute().body());
    }

    /** Taps a tab of the (light) bottom bar and returns the view of the page it shows. */
    public static View tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottomify_nav_light)).getChildAt(index).performClick();
        return page(main).getView();
    }

    /** The page the home screen shows in its bottom-bar container. */
    public static Fragment page(MainActivity main) {
        TestEnv.waitFor(() -> true);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return home.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps a side-menu row and returns the page it puts on the main screen, once that is one of this type. */
    public static <T extends Fragment> T menuPage(MainActivity main, int item, Class<T> type) {
        ((RecyclerView) main.findViewById(R.id.navigation_rv)).findViewHolderForAdapterPosition(item).itemView.performClick();
        TestEnv.waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.main_container)));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }

    /** Opens the details screen as the cards do and waits for the details call. */
    public static DetailsActivity openDetails(String vType, String id) {
        return openDetails(new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("vType", vType).putExtra("id", id));
    }

    public static DetailsActivity openDetails(Intent intent) {
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        TestEnv.waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return activity;
    }

    /** The row at position of a details screen's list, laid out. */
    public static View row(DetailsActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at this position of a list, once scrolled into view. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a TextView under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the card (lyt_parent) whose name view shows this text, once it is on screen. */
    public static void tapCard(View root, String name) {
        View[] card = new View[1];
        TestEnv.waitFor(() -> (card[0] = find(root, name)) != null);
        // a MaterialRippleLayout hands its click listener to its one child
        (card[0].hasOnClickListeners() ? card[0] : ((ViewGroup) card[0]).getChildAt(0)).performClick();
    }

    /** Pulls to refresh: runs the listener the screen gave the layout, as the pull gesture does. */
    public static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field listener = layout.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Scrolls a grid to its end, where a paged screen asks for its next page. */
    public static void scrollToEnd(RecyclerView grid) {
        grid.smoothScrollBy(0, 5000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /** Reaches the end of a paged screen's grid while the server answers 404, waits for that answer, and brings the server back. */
    public static void endOfListFails(View screen) {
        TestEnv.useBaseUrl(stubserver.StubServer.get().apiBase().replace("/api/", "/gone/"));
        scrollToEnd(screen.findViewById(R.id.recyclerView));
        TestEnv.waitFor(() -> screen.findViewById(R.id.item_progress_bar).getVisibility() == View.GONE);
        TestEnv.useBaseUrl(stubserver.StubServer.get().apiBase());
    }

    /** Taps a channel card and waits for the quality list it opens. */
    public static AlertDialog qualities(View root, String name) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tapCard(root, name);
        TestEnv.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The rows of a list dialog, top to bottom. */
    public static String rows(AlertDialog dialog) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            out.append(i == 0 ? "" : ",").append(dialog.getListView().getAdapter().getItem(i));
        }
        return out.toString();
    }

    /** The next activity started (by any screen), waiting for it. */
    public static Intent started(Activity activity) {
        TestEnv.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next activity started, which must be the details screen: its "vType/id". */
    public static String openedDetails(Activity activity) {
        Intent intent = started(activity);
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("vType") + "/" + intent.getStringExtra("id");
    }

    private static View find(View view, String name) {
        if (view.getId() == R.id.name && view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getId() == R.id.lyt_parent) return v;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
