/*
 * Shows AccountFragment in a bare FragmentActivity and checks its two states. Signed out, it hides
 * the user block and offers a login. Signed in, it shows the user's name and email and a button to
 * the subscription screen. TestEnv.start clears the stored tokens, so each test begins signed out
 * unless it logs in.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bradefen.store.LoginActivity;
import com.bradefen.store.SubscriptionActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @Before
    public void setUp() {
        TestEnv.start();
    }

    private FragmentActivity show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and builds its view at once, so its views can be looked
        // up without idling the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AccountFragment()).commitNow();
        return host;
    }

    private static String opened(FragmentActivity host) {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutOffersTheLogin() {
        FragmentActivity host = show();
        assertEquals(View.GONE, host.findViewById(R.id.signed_in_layout).getVisibility());
        host.findViewById(R.id.login_button).performClick();
        assertEquals(LoginActivity.class.getName(), opened(host));
    }

    @Test
    public void signedInShowsTheUserAndTheWayToMyAccount() {
        // logIn waits for the login screen to finish and drops the activities it started, so
        // opened() below sees only the fragment's own launch.
        UiSteps.logIn("bob@example.com", "bob-pass-2");
        FragmentActivity host = show();
        assertEquals(View.GONE, host.findViewById(R.id.login_button).getVisibility());
        assertEquals("Bob Expired", ((TextView) host.findViewById(R.id.user_name)).getText().toString());
        assertEquals("bob@example.com", ((TextView) host.findViewById(R.id.user_email)).getText().toString());
        host.findViewById(R.id.my_account_button).performClick();
        assertEquals(SubscriptionActivity.class.getName(), opened(host));
    }
}
