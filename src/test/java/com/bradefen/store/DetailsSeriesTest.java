/*
 * Opens DetailsActivity for a series and checks when each episode row's play button shows and what
 * a tap does for each kind of episode. The button shows with a subscription or with the "play"
 * flag in the "push" preferences; "hls" and "mkv" episodes then pass login and purchase checks,
 * while season 2's "mp4" episode plays at once. The helpers read a row's play button, the URI in
 * the VideoView, and a row's status text when visible. rebindFirstRow binds row 0 again so a test
 * can check that each row's controls act for their own row.
 */
package com.bradefen.store;

import static com.bradefen.store.testing.UiSteps.openDetails;
import static com.bradefen.store.testing.UiSteps.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;
import com.bradefen.store.utils.MyAppClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** DetailsActivity with a series: seasons, episodes, and how each kind of episode plays. */
@RunWith(RobolectricTestRunner.class)
public class DetailsSeriesTest {
    private final Context context = MyAppClass.getAppContext();
    private String origin;

    @Before
    public void setUp() {
        origin = TestEnv.start().apiBase().replace("/api/", "");
    }

    private static View play(DetailsActivity activity, int position) {
        // row() from UiSteps supplies the episode row at that position; the play button is read
        // from inside it.
        return row(activity, R.id.episode_rv, position).findViewById(R.id.ep_play);
    }

    private static String playing(DetailsActivity activity) {
        return shadowOf((VideoView) activity.findViewById(R.id.video_view)).getVideoURIString();
    }

    private static String status(DetailsActivity activity, int position) {
        TextView status = row(activity, R.id.episode_rv, position).findViewById(R.id.play_status_tv);
        // A hidden status reads as empty, so a row that is not playing compares equal to "".
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
    }

    /** Binds row 0 again in its own holder, as scrolling back to it does. */
    private static void rebindFirstRow(DetailsActivity activity, int listId) {
        ((RecyclerView) activity.findViewById(listId)).getAdapter().notifyItemChanged(0, "scrolled back");
        row(activity, listId, 0);
    }

    @Test
    public void playShowsWithSubscriptionOrThePlayPreferenceAndOtherKindsPlayDirectly() {
        DetailsActivity activity = openDetails("tvseries", "t1");
        assertEquals("Arrival", ((TextView) row(activity, R.id.episode_rv, 0).findViewById(R.id.name)).getText().toString());
        // Signed out with no play flag, the button is hidden.
        assertEquals(View.GONE, play(activity, 0).getVisibility());

        context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("play", true).commit();
        // The screen is opened again so the flag set just above is read when its rows bind.
        activity = openDetails("tvseries", "t1");
        assertEquals(View.VISIBLE, play(activity, 1).getVisibility());
        // Signed out, a paid season download asks for the login; each row's button acts for its own row.
        rebindFirstRow(activity, R.id.season_download_rv);
        row(activity, R.id.season_download_rv, 1).findViewById(R.id.downloadImageViewOfSeasonDownload).performClick();
        assertEquals(LoginActivity.class.getName(), UiSteps.started(activity).getComponent().getClassName());
        // So does an "hls" or "mkv" episode.
        play(activity, 1).performClick();
        assertEquals(LoginActivity.class.getName(), UiSteps.started(activity).getComponent().getClassName());

        // Season 2's "mp4" episode plays at once, with no account checks.
        activity = openDetails("tvseries", "t1");
        ((Spinner) activity.findViewById(R.id.season_spinner)).setSelection(1);
        // A copy that stays effectively final for the lambda, since activity is reassigned later
        // in this test.
        DetailsActivity season2 = activity;
        TestEnv.waitFor(() -> "Return".equals(((TextView) row(season2, R.id.episode_rv, 0).findViewById(R.id.name)).getText().toString()));
        play(activity, 0).performClick();
        assertEquals(origin + "/files/t1-2-1.mp4", playing(activity));
        assertEquals("Playing", status(activity, 0));
    }

    @Test
    public void subscriberPlaysHlsThroughTheStreamListOncePurchasedAndMkvByThePlayerChoice() throws Exception {
        UiSteps.logIn("alice@example.com", "alice-pass-1");
        DetailsActivity activity = openDetails("tvseries", "t1");
        assertEquals(View.VISIBLE, play(activity, 0).getVisibility());
        play(activity, 0).performClick();
        // Subscribed but without a purchase, the tap opens PurchasePlanActivity.
        assertEquals(PurchasePlanActivity.class.getName(), UiSteps.started(activity).getComponent().getClassName());

        UiSteps.recordPurchase("PAY-10");

        activity = openDetails("tvseries", "t1");
        play(activity, 0).performClick();
        // The stream list appears only after its variants load, so the test waits for an
        // AlertDialog.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog streams = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("640x360 - 800 kbps", streams.getListView().getAdapter().getItem(0).toString());
        assertEquals("1280x720 - 2400 kbps", streams.getListView().getAdapter().getItem(1).toString());
        // Position 1 is the 720p variant; choosing it plays that variant's m3u8, marks row 0 as
        // playing and sets the action bar subtitle to the episode name.
        streams.getListView().performItemClick(null, 1, 1);
        assertEquals(origin + "/media/t1-1-1_720p.m3u8", playing(activity));
        assertEquals("Playing", status(activity, 0));
        assertEquals("Arrival", activity.getSupportActionBar().getSubtitle().toString());

        // "mkv" with AskFirst: the chooser's built-in player plays this row's episode.
        context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("selected_player", "AskFirst").commit();
        activity = openDetails("tvseries", "t1");
        // Row 0 is bound again before row 1 is tapped, so the chooser must still play row 1's own
        // file.
        rebindFirstRow(activity, R.id.episode_rv);
        play(activity, 1).performClick();
        android.app.AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose Player Setting", shadowOf(chooser).getTitle().toString());
        shadowOf(chooser).clickOnItem(0);
        assertEquals(origin + "/files/t1-1-2.mkv", playing(activity));
        assertEquals("Playing", status(activity, 1));
        // Only the row that plays shows "Playing"; row 0's status is hidden.
        assertEquals("", status(activity, 0));
    }
}
