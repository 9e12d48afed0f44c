/*
 * Exercises the settings screen under Robolectric, with a stub server and the "push"
 * shared-preferences file as the state the activity reads and writes. Most tests seed preferences
 * or installed packages first, call open() to create the activity, click a row, and then inspect
 * dialogs, started intents or stored values. The lifecycle controller is kept so that a test can
 * send the screen to the background and bring it back, which is how the code-switch test checks
 * state that is re-read on resume.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.ExtraPair;
import app.prefs.PrefsCache;
import in.aabhasjindal.otptextview.OtpTextView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private StubServer server;
    /**
     * Kept alongside the activity so that tests can drive pause, stop, restart and resume.
     */
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the keys the screen uses in these tests: play, selected_player and checked.
     */
    private SharedPreferences push;

    @Before
    public void setUp() {
        server = TestEnv.start();
        push = context.getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    /**
     * Goes through create, start and resume in one call. Tests must seed preferences before
     * calling it, because the asserted values are checked as soon as the activity exists.
     */
    private void open() {
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Throws a NullPointerException if nothing was started, so callers use it only where a start
     * is expected.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsVersionAndStoredSettingsAndPlaySwitchStoresPlay() {
        // commit() writes synchronously, so both values are on disk before the activity reads
        // them.
        push.edit().putBoolean("play", true).putString("selected_player", "MXPlayer").commit();
        open();
        // Shows the app's own version string.
        assertEquals("3.0.2", text(R.id.app_version));
        assertEquals("MXPlayer", text(R.id.player_choice_text));
        SwitchCompat play = activity.findViewById(R.id.zatcar_play);
        assertTrue(play.isChecked());
        // Clicking flips the switch off, and the new value is written at once. The default of true
        // in getBoolean makes a missing key fail this assertion as well.
        play.performClick();
        assertFalse(push.getBoolean("play", true));
    }

    @Test
    public void clearEmptiesTheRecentListOnlyAfterOk() {
        PrefsCache cache = PrefsCache.create(context, false);
        // Seeds one recent entry of type "movie", so clearing can be seen as a drop from 1 entry
        // to 0.
        cache.setEntry("m1", 1, new ExtraPair("type", "movie"));
        open();
        activity.findViewById(R.id.buttonClear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs any pending main-looper work, so a clear wrongly triggered by the negative button
        // would already have taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cache.query().getEntries("type").size());
        activity.findViewById(R.id.buttonClear).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Sure?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clear after OK may finish off the main thread, so the test polls instead of
        // asserting straight away.
        TestEnv.waitFor(() -> cache.query().getEntries("type").isEmpty());
    }

    @Test
    public void playerChoiceListsBuiltInAndInstalledPlayersAndStoresTheChoice() {
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        // Registers one extra installed package. The chooser should then append a third row after
        // the two built-in choices.
        shadowOf(context.getPackageManager()).installPackage(vlc);
        open();
        activity.findViewById(R.id.player_choice_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Rows are joined with commas in display order, with the built-in options first.
        assertEquals("AskFirst,DefaultPlayer,VLCPlayer", UiSteps.rows(dialog));
        // Index 2 is the installed-player row. Choosing it stores the choice, updates the label
        // and closes the dialog.
        shadowOf(dialog).clickOnItem(2);
        assertEquals("VLCPlayer", push.getString("selected_player", null));
        assertEquals("VLCPlayer", text(R.id.player_choice_text));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void movieRequestIsSentOnlyWithAllFourFields() {
        open();
        activity.findViewById(R.id.movieRequestLayout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int[] fields = {R.id.nameEditText, R.id.emailEditText, R.id.movieNameEditText, R.id.messageEditText};
        // The fourth field holds only spaces, so it counts as empty and the request must not be
        // sent.
        String[] values = {"Alice", "alice@example.com", "Night Train", "  "};
        for (int i = 0; i < 4; i++) ((TextView) dialog.findViewById(fields[i])).setText(values[i]);
        dialog.findViewById(R.id.sendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        // The stub's request store stays an empty JSON array after the refused send.
        assertEquals("[]", server.stored("requests"));

        ((TextView) dialog.findViewById(R.id.messageEditText)).setText("In HD please");
        dialog.findViewById(R.id.sendButton).performClick();
        TestEnv.waitFor(() -> !dialog.isShowing());
        assertEquals("Request submitted", ShadowToast.getTextOfLatestToast());
        String stored = server.stored("requests");
        // The stored JSON must hold the four fields in this order, under the keys name, email,
        // movie_name and message.
        assertTrue(stored, stored.contains("\"name\":\"Alice\",\"email\":\"alice@example.com\",\"movie_name\":\"Night Train\",\"message\":\"In HD please\""));
    }

    @Test
    public void shareOpensTheShareSheetAndTermsOpensTermsActivity() {
        open();
        activity.findViewById(R.id.share_layout).performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent whose text contains this app's
        // package name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));

        activity.findViewById(R.id.tv_term).performClick();
        assertEquals(TermsActivity.class.getName(), started());
    }

    @Test
    public void codeSwitchOpensTheCodeScreenAndLocksAgainOnceUnlocked() {
        open();
        SwitchCompat code = activity.findViewById(R.id.lugyicar_switch);
        // While locked, turning the switch on does not unlock; it opens the code screen instead.
        code.performClick();
        assertEquals(LugyiCarCodeActivity.class.getName(), started());
        // Back from the code screen without a code: still locked.
        controller.pause().stop().restart().resume();
        assertFalse(code.isChecked());
        assertNull(shadowOf(activity).getNextStartedActivity());

        code.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LugyiCarCodeActivity.class.getName(), next.getComponent().getClassName());
        // The right code typed there unlocks; then the user comes back to this screen.
        controller.pause().stop();
        LugyiCarCodeActivity codeScreen = Robolectric.buildActivity(LugyiCarCodeActivity.class, next).setup().get();
        ((OtpTextView) codeScreen.findViewById(R.id.otp_view)).setText("0864");
        controller.restart().resume();
        assertTrue(code.isChecked());
        // Clicking while unlocked locks again. It writes the string "false" under "checked",
        // starts MainActivity and finishes this screen.
        code.performClick();
        assertEquals("false", push.getString("checked", null));
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(activity.isFinishing());
    }
}
