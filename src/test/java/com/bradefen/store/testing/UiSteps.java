package com.bradefen.store.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradefen.store.AppConfig;
import com.bradefen.store.LoginActivity;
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
import app.config.RemoteConfig;
import config.ConfigStore;

/** Steps that several job tests share: the state the splash leaves, logging in, tapping a card. */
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
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.signin).performClick();
        TestEnv.waitFor(login::isFinishing);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // drop what was started so far
        }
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
