/*
 * Robolectric tests that open each screen listing live channels against a stub server and check,
 * from the started Intent, where a quality pick or a card tap leads. The helpers share one flow:
 * qualities opens a channel's dialog, pick clicks a row and returns the started Intent, and
 * assertOpens and assertDetails check its target and extras. Logins happen in sequence within a
 * test, so the gate a pick meets depends on which stub account signed in last.
 */
package app.adapters;

import static com.bradefen.store.testing.UiSteps.logIn;
import static com.bradefen.store.testing.UiSteps.openDetails;
import static com.bradefen.store.testing.UiSteps.qualities;
import static com.bradefen.store.testing.UiSteps.row;
import static com.bradefen.store.testing.UiSteps.rows;
import static com.bradefen.store.testing.UiSteps.started;
import static com.bradefen.store.testing.UiSteps.tapCard;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.bradefen.store.DetailsActivity;
import com.bradefen.store.ItemTVActivity;
import com.bradefen.store.LoginActivity;
import com.bradefen.store.MainActivity;
import com.bradefen.store.PurchasePlanActivity;
import com.bradefen.store.SubscriptionUpdate;
import com.bradefen.store.WebPlayerActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.PlaybackModel;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Channel lists: tap a channel, see its qualities, pick one past the gates (issue 9, jobs 1-2). */
@RunWith(RobolectricTestRunner.class)
public class LiveTvStreamsTest {
    /**
     * The quality rows expected for News One, in dialog order: row 0 is Auto, 1 is 720p and 2 is
     * 360p, which is why picks of rows 1 and 2 expect ch1_720p and ch1_360p media.
     */
    private static final String CH1 = "Auto,720p,360p";
    /**
     * Kept so tests can build expected stream URLs from its API base.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Every test needs the server running and the config and key stored before any activity is
        // built.
        server = TestEnv.start();
        UiSteps.storeConfigAndKey();
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Clicks the given row of the channel's quality dialog and returns the Intent that click
     * started.
     */
    private static Intent pick(Activity activity, View root, String channel, int row) {
        shadowOf(qualities(root, channel)).clickOnItem(row);
        return started(activity);
    }

    /**
     * Compares only the target class name; extras and flags are checked elsewhere.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Every caller picks News One, hence the fixed key ch1; the URL comes from the PlaybackModel
     * extra.
     */
    private static void assertDetails(Intent intent, String url) {
        assertOpens(DetailsActivity.class, intent);
        assertEquals("tv", intent.getStringExtra("vType"));
        assertEquals("ch1", intent.getStringExtra("id"));
        assertEquals(url, ((PlaybackModel) intent.getSerializableExtra("videomodel")).getVideoUrl());
    }

    /**
     * Swaps the api/ segment of the base for media/<name>.m3u8; with name ch1_720p the URL ends in
     * media/ch1_720p.m3u8.
     */
    private String media(String name) {
        return server.apiBase().replace("api/", "media/" + name + ".m3u8");
    }

    @Test
    public void everyChannelListShowsTheTappedChannelsQualitiesAndNoStreamOpensThePlans() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's featured channels (ch1, ch2; LiveTvChannelAdapter): the tapped card, not the last bound one.
        assertEquals(CH1, rows(qualities(main.findViewById(R.id.featured_tv_rv), "News One")));

        // Tab 3 of the bottom bar is the live TV page.
        View liveTv = UiSteps.tab(main, 3);
        AlertDialog list = qualities(liveTv, "News One");
        assertEquals("Stream Quality", shadowOf(list).getTitle().toString());
        assertEquals(CH1, rows(list));
        // A channel with no stream opens the plans screen instead of a quality dialog.
        tapCard(liveTv, "Quiet Channel");
        assertOpens(PurchasePlanActivity.class, started(main));

        // On the channel grid screen the cards are found from the window's decor view.
        ItemTVActivity tv = Robolectric.buildActivity(ItemTVActivity.class).setup().get();
        assertEquals(CH1, rows(qualities(decor(tv), "News One")));

        // More channels, every channel but the open one: on a movie (VideoCardAdapter), on a channel (RelatedChannelAdapter).
        DetailsActivity movie = openDetails("movie", "m1");
        assertEquals(CH1, rows(qualities(row(movie, R.id.channel_rv, 0), "News One")));
        tapCard(row(movie, R.id.channel_rv, 1), "Quiet Channel");
        assertOpens(PurchasePlanActivity.class, started(movie));
        // With ch2 open, row 0 of the list is still News One.
        DetailsActivity channel = openDetails("tv", "ch2");
        assertEquals(CH1, rows(qualities(row(channel, R.id.channel_rv, 0), "News One")));
    }

    @Test
    public void aPickPassesLoginSubscriptionAndPurchaseGatesThenOpensTheWebOrDetailsPlayer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View liveTv = UiSteps.tab(main, 3);
        // Logged out, the pick stops at the login screen.
        assertOpens(LoginActivity.class, pick(main, liveTv, "News One", 0));

        logIn("bob@example.com", "bob-pass-2");
        // With this account signed in, the pick stops at the subscription screen.
        assertOpens(SubscriptionUpdate.class, pick(main, liveTv, "Music RTMP", 0));

        logIn("alice@example.com", "alice-pass-1");
        // After switching accounts, the same RTMP channel gets past that gate and stops at the
        // purchase plans.
        assertOpens(PurchasePlanActivity.class, pick(main, liveTv, "Music RTMP", 0));

        // A web-type channel opens the web player; its model carries the web URL and, as its note,
        // the user agent string checked below.
        Intent web = pick(main, liveTv, "Sport Web", 0);
        assertOpens(WebPlayerActivity.class, web);
        PlaybackModel model = (PlaybackModel) web.getSerializableExtra("PlaybackModel");
        assertEquals(server.apiBase().replace("api/", "web/sport"), model.getVideoUrl());
        assertEquals("Mozilla/5.0 (Linux; Android 14) StubPlayer", model.getNote());

        Intent details = pick(main, liveTv, "News One", 1);
        assertDetails(details, media("ch1_720p"));
        // The details player is started with NEW_TASK and CLEAR_TOP together and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, details.getFlags());
    }

    @Test
    public void theOtherListsOpenDetailsWithTheChannelsKeyAndThePickedStream() {
        // Signing in first lets every pick below pass the gates and reach details.
        logIn("alice@example.com", "alice-pass-1");
        ItemTVActivity tv = Robolectric.buildActivity(ItemTVActivity.class).setup().get();
        assertDetails(pick(tv, decor(tv), "News One", 2), media("ch1_360p"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertDetails(pick(main, main.findViewById(R.id.featured_tv_rv), "News One", 1), media("ch1_720p"));

        DetailsActivity channel = openDetails("tv", "ch2");
        // Row 0, Auto, maps to the channel's base stream ch1 rather than a sized variant.
        assertDetails(pick(channel, row(channel, R.id.channel_rv, 0), "News One", 0), media("ch1"));
        DetailsActivity movie = openDetails("movie", "m1");
        assertDetails(pick(movie, row(movie, R.id.channel_rv, 0), "News One", 1), media("ch1_720p"));
    }
}
