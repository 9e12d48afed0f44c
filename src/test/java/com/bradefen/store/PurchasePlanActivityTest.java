/*
 * Tests the plan purchase screen against the stub server. open waits for the progress bar to hide,
 * plan waits until a row is laid out, buy taps a plan and feeds a prepared PayPal result back to
 * the screen, and link reads the data URI of the next started activity. The tests cover the plan
 * list and the contact links, an empty and a failing plan list, a cancelled and an approved
 * payment, and how a recorded purchase lets a signed-in user through the live TV and download
 * gates.
 */
package com.bradefen.store;

import static com.bradefen.store.testing.UiSteps.logIn;
import static com.bradefen.store.testing.UiSteps.qualities;
import static com.bradefen.store.testing.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import data.PurchaseStore;
import stubserver.StubServer;

/** Plans, the PayPal result and what a recorded purchase opens (issue 12). */
@RunWith(RobolectricTestRunner.class)
public class PurchasePlanActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.start();
        UiSteps.storeConfigAndKey();
    }

    private static PurchasePlanActivity open() {
        PurchasePlanActivity screen = Robolectric.buildActivity(PurchasePlanActivity.class).setup().get();
        // The progress bar hides once the plan request has ended, whether it succeeded, came back
        // empty or failed, as the last two opens in the first test show.
        TestEnv.waitFor(() -> screen.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return screen;
    }

    private static View plan(PurchasePlanActivity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.pacakge_rv);
        // Waits for at least row + 1 children, since getChildAt only returns laid-out rows; row 1
        // needs two children.
        TestEnv.waitFor(() -> list.getChildCount() > row);
        return list.getChildAt(row);
    }

    /** Taps a plan and answers the payment screen it starts as PayPal would. */
    private static void buy(PurchasePlanActivity screen, int row, PaymentConfirmation confirmation) {
        plan(screen, row).findViewById(R.id.linear_layout).performClick();
        IntentForResult request;
        // The same tap also starts the contact link, an intent with no component, so requests are
        // skipped until the explicit one for the payment screen appears.
        do {
            request = shadowOf(screen).getNextStartedActivityForResult();
        } while (request.intent.getComponent() == null);
        // The result delivered below is matched to this start by request code 100.
        assertEquals(100, request.requestCode);
        // setNextResult sets what the payment activity will answer; null stands for a cancelled
        // payment, as the cancel test shows.
        PaymentActivity.setNextResult(confirmation);
        PaymentActivity payPal = Robolectric.buildActivity(PaymentActivity.class, request.intent).create().get();
        // Hands the payment activity's result code and intent back to the plan screen as if it had
        // returned.
        shadowOf(screen).receiveResult(request.intent, shadowOf(payPal).getResultCode(), shadowOf(payPal).getResultIntent());
    }

    private static String link(PurchasePlanActivity screen) {
        return started(screen).getData().toString();
    }

    @Test
    public void listsTheServersPlansWithTheConfigsCurrencyAndOpensTheContactLinks() {
        PurchasePlanActivity screen = open();
        // Each row joins the plan name, the config's currency and the price, so Monthly, $ and
        // 4.99 give "Monthly $ - 4.99".
        assertEquals("Monthly $ - 4.99", ((TextView) plan(screen, 0).findViewById(R.id.package_tv)).getText().toString());
        assertEquals("Yearly $ - 49.99", ((TextView) plan(screen, 1).findViewById(R.id.package_tv)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.no_tv).getVisibility());

        plan(screen, 0).findViewById(R.id.linear_layout).performClick();
        // The payment screen starts after the contact link (the latest start is read first).
        assertEquals(PaymentActivity.class.getName(), started(screen).getComponent().getClassName());
        // The contact link from the same tap is read next.
        assertEquals("https://m.me/demopage", link(screen));
        screen.findViewById(R.id.premiumbt).performClick();
        assertEquals("https://m.me/demochannel", link(screen));
        screen.findViewById(R.id.premiumbt_call).performClick();
        // The call button starts an intent whose scheme-specific part is the phone number.
        assertEquals("+959000000000", started(screen).getData().getSchemeSpecificPart());
        // No Viber app and no browser: the store app's link to Viber is the last fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.app";
        store.activityInfo.name = "store.app.Details";
        Uri market = Uri.parse("market://details?id=com.viber.voip");
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
        screen.findViewById(R.id.premiumbt_viber).performClick();
        assertEquals(market.toString(), link(screen));

        // With no plans stored, the no_tv notice is shown; with a failing request, the list stays
        // empty.
        server.clear("plans");
        assertEquals(View.VISIBLE, open().findViewById(R.id.no_tv).getVisibility());
        server.fail("/get_plans", 500);
        assertEquals(0, ((RecyclerView) open().findViewById(R.id.pacakge_rv)).getChildCount());
    }

    @Test
    public void anApprovedPaymentIsSentSavedAndRecordedAndACancelledOneSaysSo() {
        logIn("bob@example.com", "bob-pass-2");
        PurchasePlanActivity screen = open();
        buy(screen, 1, null);
        // A cancelled payment only shows the toast, and nothing is recorded on the device.
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new PurchaseStore(context).count());

        buy(screen, 1, new PaymentConfirmation("PAY-7", "approved"));
        // An approved payment is recorded in PurchaseStore, announced with a toast and sent to the
        // server, and the screen finishes.
        TestEnv.waitFor(() -> new PurchaseStore(context).count() == 1);
        assertEquals("Payment successful", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Whitespace is stripped so the JSON fields can be matched as plain text; the payment id
        // must be sent with the chosen plan p2 and the status completed.
        String payments = server.stored("payments").replaceAll("\\s", "");
        assertTrue(payments, payments.contains("\"payment_id\":\"PAY-7\",\"plan_id\":\"p2\""));
        assertTrue(payments, payments.contains("\"status\":\"completed\""));
    }

    @Test
    public void aRecordedPurchaseLetsTheUserThroughTheLiveTvAndDownloadGates() {
        logIn("alice@example.com", "alice-pass-1");
        // Buys the first plan as a signed-in user and waits until the purchase is recorded before
        // either gate is tried.
        buy(open(), 0, new PaymentConfirmation("PAY-8", "approved"));
        TestEnv.waitFor(() -> new PurchaseStore(context).count() == 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The live TV gate: choosing the first quality of the channel starts the details screen.
        shadowOf(qualities(UiSteps.tab(main, 3), "Music RTMP")).clickOnItem(0);
        assertEquals(DetailsActivity.class.getName(), started(main).getComponent().getClassName());

        // The download gate: tapping the first download row of movie m2 leads to the
        // download-started toast.
        UiSteps.row(UiSteps.openDetails("movie", "m2"), R.id.download_rv, 0).performClick();
        TestEnv.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Download started"));
    }
}
