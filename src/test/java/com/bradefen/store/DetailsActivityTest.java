/*
 * Opens DetailsActivity against the server from TestEnv and checks what a movie or channel screen
 * shows and what taps on its rows start. The "selected_player" string in the "push" preferences
 * decides how a tapped server plays: in the screen's VideoView, through a chooser dialog, or by a
 * VIEW intent sent to an external package. Playing also adds an entry to the recent list kept by
 * PrefsCache and a row to the continue_watching table, and the last test reads both back. Expected
 * media URLs are built from origin, so they match whatever host and port the server uses.
 */
package com.bradefen.store;

import static com.bradefen.store.testing.UiSteps.openDetails;
import static com.bradefen.store.testing.UiSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bradefen.store.database.continueWatching.ContinueWatchingDatabase;

import com.bradefen.store.mobile.R;
import com.bradefen.store.models.PlaybackModel;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;
import com.bradefen.store.utils.MyAppClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.prefs.PairList;
import app.prefs.PrefsCache;
import app.prefs.PrefsEntry;

/** DetailsActivity: a movie and its servers, a channel, cast and crew, and what playing records. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    private final Context context = MyAppClass.getAppContext();
    private String origin;

    @Before
    public void setUp() {
        // Dropping "/api/" leaves the bare origin, so paths such as "/files/m1.mp4" can be
        // appended to build expected URLs.
        origin = TestEnv.start().apiBase().replace("/api/", "");
    }

    private void choosePlayer(String player) {
        // commit() writes synchronously, so the very next click already sees the new player
        // choice.
        context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("selected_player", player).commit();
    }

    @Test
    public void movieShowsItsDetailsAndPlaysTheTappedServerByThePlayerChoice() throws Exception {
        DetailsActivity activity = openDetails("movie", "m1");
        assertEquals("River of Gold", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Two brothers search the river.", ((TextView) activity.findViewById(R.id.description)).getText().toString());
        TextView first = row(activity, R.id.server_rv, 0).findViewById(R.id.name);
        TextView second = row(activity, R.id.server_rv, 1).findViewById(R.id.name);
        assertEquals("Server 1", first.getText().toString());
        // Before any tap only the first server row is drawn in colorPrimary.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), first.getCurrentTextColor());
        assertTrue(second.getCurrentTextColor() != first.getCurrentTextColor());

        // DefaultPlayer (the default): the tapped server plays in the screen's VideoView.
        ((View) second.getParent()).performClick();
        VideoView video = activity.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_layout).getVisibility());
        // The second server resolves to an mp4 file and the first to an m3u8 stream, so the URI in
        // the VideoView shows which row was played.
        assertEquals(origin + "/files/m1.mp4", shadowOf(video).getVideoURIString());

        // AskFirst: the chooser offers the built-in player, which plays the server.
        choosePlayer("AskFirst");
        ((View) first.getParent()).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose Player Setting", shadowOf(chooser).getTitle().toString());
        // The chooser has one entry here because no external player is registered in the package
        // manager yet.
        assertEquals(1, chooser.getListView().getCount());
        shadowOf(chooser).clickOnItem(0);
        assertEquals(origin + "/media/m1.m3u8", shadowOf(video).getVideoURIString());

        // An external player that is not installed: "Player not found"; installed: opened by intent.
        choosePlayer("VLCPlayer");
        ((View) second.getParent()).performClick();
        // No activity can handle the intent yet, so the screen shows a toast instead of starting
        // anything.
        assertEquals("Player not found", ShadowToast.getTextOfLatestToast());
        ComponentName vlc = new ComponentName("org.videolan.vlc", "org.videolan.vlc.StartActivity");
        // Both the activity and an ACTION_VIEW filter for http video are registered; the intent
        // resolves to the player only once it has the filter.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(vlc);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataType("video/*");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(vlc, filter);
        ((View) second.getParent()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent names the player's package and carries the second server's file URL
        // as its data.
        assertEquals("org.videolan.vlc", started.getPackage());
        assertEquals(origin + "/files/m1.mp4", started.getDataString());
    }

    @Test
    public void channelPlaysItsStreamListsTheGuideAndPassesTheCastSessionToMoreChannels() {
        PlaybackModel model = new PlaybackModel();
        model.setTitle("Auto");
        // The stream to play comes from the "videomodel" extra; the first assertion checks the
        // VideoView uses exactly this URL.
        model.setVideoUrl(origin + "/media/ch1.m3u8");
        DetailsActivity activity = openDetails(new Intent(context, DetailsActivity.class).putExtra("vType", "tv").putExtra("id", "ch1")
                .putExtra("videomodel", model).putExtra("castSession", "cast-1"));
        assertEquals(origin + "/media/ch1.m3u8", shadowOf((VideoView) activity.findViewById(R.id.video_view)).getVideoURIString());
        assertEquals("News One", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Guide rows come from the channel's data: row 0's program type, then row 1's start time.
        assertEquals("Morning News", ((TextView) row(activity, R.id.program_rv, 0).findViewById(R.id.program_type_tv)).getText().toString());
        assertEquals("12:00", ((TextView) row(activity, R.id.program_rv, 1).findViewById(R.id.program_time_tv)).getText().toString());

        // Tapping another channel asks for a stream quality first; choosing item 0 opens a new
        // DetailsActivity for that channel.
        AlertDialog qualities = UiSteps.qualities(row(activity, R.id.channel_rv, 0), "Quiet Channel");
        assertEquals("Stream Quality", shadowOf(qualities).getTitle().toString());
        shadowOf(qualities).clickOnItem(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ch4", next.getStringExtra("id"));
        assertEquals("tv", next.getStringExtra("vType"));
        // The castSession extra is passed on unchanged from this screen's intent to the next one.
        assertEquals("cast-1", next.getStringExtra("castSession"));
    }

    @Test
    public void castAndCrewOpenTheStarsMovies() {
        DetailsActivity activity = openDetails("movie", "m1");
        View star = row(activity, R.id.cast_rv, 0);
        assertEquals("Aung Min", ((TextView) star.findViewById(R.id.crew_name_tv)).getText().toString());
        // Tapping a cast entry opens ItemMovieActivity in "star" mode with the star's id and name.
        star.findViewById(R.id.cast_crew_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("id"));
        assertEquals("Aung Min", next.getStringExtra("title"));
        assertEquals("star", next.getStringExtra("type"));
    }

    @Test
    public void whatIsPlayedIsRecordedInTheRecentListAndContinueWatching() {
        DetailsActivity activity = openDetails("movie", "m1");
        // Taken before the tap so the recorded date can be checked as no earlier than the play.
        long before = System.currentTimeMillis();
        row(activity, R.id.server_rv, 1).performClick();

        // Read as RecentMoviesFragment reads the recent list.
        List<PrefsEntry> recent = PrefsCache.create(context, false).query().getEntries("type", "date", "id", "thumbnail", "title");
        // One play gives exactly one entry, holding the movie's type, id, title, thumbnail URL and
        // a millisecond date.
        assertEquals(1, recent.size());
        PairList entry = recent.get(0).getPairs();
        assertEquals("movie", entry.getValue("type"));
        assertEquals("m1", entry.getValue("id"));
        assertEquals("River of Gold", entry.getValue("title"));
        assertEquals(origin + "/images/m1.png", entry.getValue("thumbnail"));
        assertTrue(Long.parseLong(entry.getValue("date")) >= before);

        SupportSQLiteDatabase db = ContinueWatchingDatabase.getInstance(context).getOpenHelper().getReadableDatabase();
        String[] watched = new String[1];
        // The row may not be written yet when the click returns, so the query is polled; the
        // one-element array carries the last result out of the lambda, whose captured locals must
        // be effectively final.
        TestEnv.waitFor(() -> (watched[0] = watched(db)) != null);
        assertEquals("River of Gold|" + origin + "/files/m1.mp4|movie|mp4", watched[0]);
    }

    private static String watched(SupportSQLiteDatabase db) {
        // Joining four columns with '|' lets one string comparison check them all; null while no
        // row for m1 exists keeps waitFor polling.
        try (Cursor c = db.query("SELECT name || '|' || stream_url || '|' || v_type || '|' || type FROM continue_watching WHERE content_id = 'm1'")) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
