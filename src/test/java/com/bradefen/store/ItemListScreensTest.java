/*
 * Opens the grid screens of the side menu while signed in and checks card names, what a tapped
 * card opens, pull-to-refresh, and paging after a failed page. open() passes the title extra and
 * waits until the shimmer placeholder is hidden before a test reads the grid. Card names are read
 * through ItemMovieActivityTest.names(), joined with commas in grid order. Before each test setUp
 * starts the server, stores the config and key, and logs in.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The grids the side menu opens: series, latest episodes, TV channels. */
@RunWith(RobolectricTestRunner.class)
public class ItemListScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.start();
        UiSteps.storeConfigAndKey();
        UiSteps.logIn("alice@example.com", "alice-pass-1");
    }

    private static <T extends Activity> T open(Class<T> screen, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", title);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // A hidden shimmer marks the first load as done, so the grid is ready to read.
        TestEnv.waitFor(() -> activity.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        return activity;
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void seriesGridOpensTheTappedSeriesAndRefreshesToEmpty() throws Exception {
        ItemSeriesActivity series = open(ItemSeriesActivity.class, "TV series");
        UiSteps.pullToRefresh(series.findViewById(R.id.swipe_layout));
        // Waiting for the calls of both refreshes, the grid must still list each series once.
        UiSteps.pullToRefresh(series.findViewById(R.id.swipe_layout)); // while the first refresh loads
        TestEnv.waitForCalls();
        assertEquals("Harbour Street,Office Hours", ItemMovieActivityTest.names(grid(series)));
        UiSteps.tapCard(grid(series), "Office Hours");
        // The tapped card opens details as type "tvseries" with the series id.
        assertEquals("tvseries/t2", UiSteps.openedDetails(series));

        // With the series cleared on the server, a refresh leaves an empty grid and shows
        // coordinator_lyt.
        server.clear("series");
        UiSteps.pullToRefresh(series.findViewById(R.id.swipe_layout));
        TestEnv.waitFor(() -> series.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals(0, grid(series).getAdapter().getItemCount());
    }

    @Test
    public void latestEpisodesOpenTheirSeries() {
        UpdateEpisodes episodes = open(UpdateEpisodes.class, "Episodes");
        assertEquals("Harbour Street Season 1 - Arrival,Harbour Street Season 1 - The Storm,Harbour Street Season 2 - Return,"
                + "Office Hours Season 1 - Monday", ItemMovieActivityTest.names(grid(episodes)));
        UiSteps.tapCard(grid(episodes), "Office Hours Season 1 - Monday");
        assertEquals("tvseries/t2", UiSteps.openedDetails(episodes));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() {
        // One item per page, so each grid holds a single card until a next page is loaded.
        server.setPageSize(1);
        assertEquals("Harbour Street,Office Hours", pageAfterAFailure(open(ItemSeriesActivity.class, "TV series")));
        assertEquals("Harbour Street Season 1 - Arrival,Harbour Street Season 1 - The Storm", pageAfterAFailure(open(UpdateEpisodes.class, "Episodes")));
        assertEquals("News One,Quiet Channel", pageAfterAFailure(open(ItemTVActivity.class, "Live TV")));
    }

    private static String pageAfterAFailure(Activity activity) {
        // After an end-of-list load fails, scrolling to the end again must fetch the next page, so
        // the count rises past one.
        UiSteps.endOfListFails(activity.getWindow().getDecorView());
        UiSteps.scrollToEnd(grid(activity));
        TestEnv.waitFor(() -> grid(activity).getAdapter().getItemCount() > 1);
        return ItemMovieActivityTest.names(grid(activity));
    }

    @Test
    public void channelGridListsEveryChannel() {
        ItemTVActivity tv = open(ItemTVActivity.class, "Live TV");
        // Every channel is listed in server order, whatever kind of stream it has.
        assertEquals("News One,Quiet Channel,Sport Web,Music RTMP", ItemMovieActivityTest.names(grid(tv)));
    }
}
