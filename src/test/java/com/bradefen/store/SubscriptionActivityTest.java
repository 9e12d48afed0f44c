/*
 * Tests the subscription screen for a signed-in user, logging in through UiSteps before the
 * activity is built so the screen starts from the stored session. Tests read the account views,
 * pull to refresh, cycle the lifecycle, toggle connectivity and open the code and device dialogs.
 * They check the results against the stub's stored user record and the local session, token and
 * login stores. The last test confirms sign-out and checks what is cleared and what is kept.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;
import com.bradefen.store.utils.MyAppClass;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import data.SessionManager;
import stubserver.StubServer;
import utils.AccessChecker;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    private final Context context = MyAppClass.getAppContext();
    private StubServer server;
    private ActivityController<SubscriptionActivity> controller;
    private SubscriptionActivity activity;

    @Before
    public void setUp() {
        server = TestEnv.start();
        // Logs in before the build, because the account views are checked as soon as the activity
        // exists.
        UiSteps.logIn("alice@example.com", "alice-pass-1");
        controller = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Counts the entries in the devices array of the first user in the stub's store.
     */
    private int aliceDevices() {
        return JsonParser.parseString(server.stored("users")).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("devices").size();
    }

    @Test
    public void showsTheStoredAccountAndPullToRefreshReloadsIt() throws Exception {
        assertEquals("Alice Active", text(R.id.active_user_name));
        assertEquals("alice@example.com", text(R.id.active_email));
        assertEquals("Yearly", text(R.id.active_active_plan));
        assertEquals("31-12-2099", text(R.id.active_expire_date));
        assertEquals("3.0.2", text(R.id.app_version));
        // The stored expiry is far off, so the remaining-day count is expected to be five digits
        // followed by " Day".
        assertTrue(text(R.id.remaining_day).matches("\\d{5} Day"));

        ((TextView) activity.findViewById(R.id.active_active_plan)).setText("");
        UiSteps.pullToRefresh(activity.findViewById(R.id.swipe_layout));
        assertEquals("Yearly", text(R.id.active_active_plan));
        assertEquals(View.VISIBLE, visibility(R.id.swipe_layout));
        // After the refresh finishes, the shimmer placeholder is hidden and the content is
        // visible.
        assertEquals(View.GONE, visibility(R.id.shimmer_view_container));

        activity.findViewById(R.id.upgrade_bt).performClick();
        assertEquals(PurchasePlanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiryInAnotherFormIsShownWithoutADayCount() {
        SharedPreferences session = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        // Rewrites the expiry in the stored profile JSON to a slash-separated form. The screen
        // then shows that text as is and leaves the day count empty.
        session.edit().putString("profile", session.getString("profile", "").replace("31-12-2099", "2099/12/31")).commit();
        // Cycling the lifecycle makes the screen read the edited profile again.
        controller.pause().stop().restart().start().resume();
        assertEquals("2099/12/31", text(R.id.active_expire_date));
        assertEquals("", text(R.id.remaining_day));
    }

    @Test
    public void offlineShowsTheNoConnectionViewUntilTheScreenReturnsOnline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network is how the screen sees that it is offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        UiSteps.pullToRefresh(activity.findViewById(R.id.swipe_layout));
        assertEquals(View.VISIBLE, visibility(R.id.coordinator_lyt));
        assertEquals(View.GONE, visibility(R.id.sub_root_layout));

        shadowOf(manager).setActiveNetworkInfo(online);
        // Connectivity is re-checked as the screen comes back through resume, which restores the
        // account view.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, visibility(R.id.coordinator_lyt));
        assertEquals(View.VISIBLE, visibility(R.id.sub_root_layout));
        assertEquals("Alice Active", text(R.id.active_user_name));
    }

    @Test
    public void getCodeShowsTheTvLoginCode() {
        activity.findViewById(R.id.getCode).performClick();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView code = ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        // The code is six digits and is also stored as login_code on the user's record in the
        // stub.
        assertTrue(code.getText().toString().matches("\\d{6}"));
        assertTrue(server.stored("users").contains("\"login_code\":\"" + code.getText() + "\""));
    }

    @Test
    public void getDeviceListsTheAccountsDevices() {
        activity.findViewById(R.id.getDevice).performClick();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.device_list) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.device_list);
        // The stub seeds two devices for this user; the first row shows the first device's name.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Alice tablet", ((TextView) list.getChildAt(0).findViewById(R.id.device_name)).getText().toString());
    }

    @Test
    public void anExpiredAccessTokenIsRenewedAndTheCallRetried() {
        String expired = AccessChecker.getToken(context);
        // The next call meets an expired access token. It still succeeds only if the token is
        // renewed and the call retried, which leaves a different stored token.
        server.expireAccessTokens();
        activity.findViewById(R.id.getDevice).performClick();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.device_list) != null);
        assertNotEquals(expired, AccessChecker.getToken(context));
    }

    @Test
    public void signOutConfirmsLogsOutClearsTheStoresAndOpensTheChooser() {
        // Signing out removes one device from the account, so the count drops from 2 to 1.
        assertEquals(2, aliceDevices());
        activity.findViewById(R.id.sign_out_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginChooserActivity.class.getName(), UiSteps.started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(1, aliceDevices());
        assertFalse(AccessChecker.isLoggedIn(context));
        // The session profile, the login flag and the token are all cleared, while the email stays
        // under editEmail in user_email.
        assertNull(new SessionManager(context).getProfile());
        assertNull(AccessChecker.getToken(context));
        assertEquals("alice@example.com", context.getSharedPreferences("user_email", Context.MODE_PRIVATE).getString("editEmail", null));
    }
}
