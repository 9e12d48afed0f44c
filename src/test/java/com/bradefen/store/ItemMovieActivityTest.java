/*
 * Robolectric tests for the movie grid screen, run against the stub backend that TestEnv.start
 * brings up, with config and key stored by UiSteps before each test. The open helper builds the
 * screen from an intent that carries a title, a type and an optional id, then blocks until the
 * loading placeholder hides, so every check runs after the first page has arrived. The names
 * helper reads the card titles in adapter order. The tests cover filtered tiles, opening details
 * after login, paging on scroll, pull-to-refresh and the empty view.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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



@RunWith(RobolectricTestRunner.class)
public class ItemMovieActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each screen talks to the stub backend and has config and key
        // stored before it is built.
        TestEnv.start();
        UiSteps.storeConfigAndKey();
    }

    /** Opens the screen as a tile does (no id: all movies) and waits for the first page. */
    static ItemMovieActivity open(String id, String title, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemMovieActivity.class)
                .putExtra("title", title).putExtra("type", type);
        // With no id extra the screen lists all movies, which the all-movies test relies on by
        // passing null.
        if (id != null) intent.putExtra("id", id);
        ItemMovieActivity activity = Robolectric.buildActivity(ItemMovieActivity.class, intent).setup().get();
        // The shimmer container turning GONE marks the end of the first load; a check made earlier
        // could see an empty adapter.
        TestEnv.waitFor(() -> activity.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        return activity;
    }

    static String names(RecyclerView grid) {
        StringBuilder out = new StringBuilder();
        // The grid is measured and laid out in a 1000 by 10000 box so that every card has a
        // holder; findViewHolderForAdapterPosition returns null for positions that are not laid
        // out.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 10000);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Titles are joined by commas with no leading separator, so three cards give "A,B,C".
            out.append(i == 0 ? "" : ",").append(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText());
        }
        return out.toString();
    }

    @Test
    public void countryStarAndGenreTilesListTheirMoviesWithReadableTitles() {
        ItemMovieActivity country = open("c1", "Myanmar", "country");
        assertEquals("Myanmar", country.getSupportActionBar().getTitle().toString());
        assertEquals("River of Gold,Laugh Factory,Golden Harvest", names(country.findViewById(R.id.recyclerView)));
        assertEquals("River of Gold,Golden Harvest", names(open("s1", "Aung Min", "Star").findViewById(R.id.recyclerView)));
        assertEquals("Seoul Nights,Golden Harvest", names(open("g2", "Drama", "genre").findViewById(R.id.recyclerView)));

        // The tap on a card is checked with a signed-in user; openedDetails reports the type and
        // id of the details screen that was started, here movie/m5.
        UiSteps.logIn("alice@example.com", "alice-pass-1");
        ItemMovieActivity star = open("s2", "Kim Ha", "star");
        UiSteps.tapCard(star.findViewById(R.id.recyclerView), "Storm Line");
        assertEquals("movie/m5", UiSteps.openedDetails(star));
    }

    @Test
    public void allMoviesPageOnScrollingRefreshFromPageOneAndAnEmptyListShowsTheEmptyView() throws Exception {
        ItemMovieActivity all = open(null, "Movies", null);
        RecyclerView grid = all.findViewById(R.id.recyclerView);
        // The first page holds four movies, and scrolling to the end loads a fifth.
        assertEquals(4, grid.getAdapter().getItemCount());
        UiSteps.endOfListFails(all.getWindow().getDecorView()); // asked for again below
        UiSteps.scrollToEnd(grid);
        TestEnv.waitFor(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals("Storm Line", names(grid).split(",")[4]);
        // the bottom may ask for one more (empty) page: let it answer before refreshing
        TestEnv.waitFor(() -> all.findViewById(R.id.item_progress_bar).getVisibility() == View.GONE);

        UiSteps.pullToRefresh(all.findViewById(R.id.swipe_layout));
        // Refresh reloads from page one, so the count drops from 5 back to 4 instead of growing.
        TestEnv.waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // While the grid has items, the empty view coordinator_lyt stays hidden.
        assertEquals(View.GONE, all.findViewById(R.id.coordinator_lyt).getVisibility());

        // This country has no movies, so the adapter stays at zero and the empty view is shown.
        ItemMovieActivity none = open("c9", "Nowhere", "country");
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.coordinator_lyt).getVisibility());
    }
}
