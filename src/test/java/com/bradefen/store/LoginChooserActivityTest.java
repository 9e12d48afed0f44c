/*
 * Checks that the two buttons on the login chooser start the sign-in and sign-up screens;
 * getNextStartedActivity consumes each intent it returns, so the second read sees only the sign-up
 * start.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.bradefen.store.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginChooserActivityTest {

    @Test
    public void itsChoicesOpenLoginAndSignUp() {
        LoginChooserActivity activity = Robolectric.buildActivity(LoginChooserActivity.class).setup().get();
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.signup_button).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
