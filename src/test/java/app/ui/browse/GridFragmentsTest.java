/*
 * Robolectric tests of the movies, series and category grid pages in MainActivity: loading page
 * one, loading the next page at the end of the list and asking again after it fails, the header
 * hiding while scrolling, refresh to an empty or offline state, and opening the tapped title.
 * setUp signs in and marks the special category as unlocked before building the activity; tab
 * returns a page only once its grid holds rows.
 */
package app.ui.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.MainActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GridFragmentsTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.start();
        UiSteps.storeConfigAndKey();
        UiSteps.logIn("alice@example.com", "alice-pass-1");
        // the special category's code was typed, so the side menu offers it
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("checked", "true").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a bottom-bar tab and returns the page's view once its grid holds rows. */
    private View tab(int index) {
        View page = UiSteps.tab(main, index);
        // Returning only after rows exist keeps the counts that follow from racing the first load.
        TestEnv.waitFor(() -> grid(page).getAdapter().getItemCount() > 0);
        return page;
    }

    private static RecyclerView grid(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    @Test
    public void moviesLoadPageOneThenTheNextAtTheEndAndRefreshAgain() throws Exception {
        View page = tab(1);
        RecyclerView grid = grid(page);
        // Page one of movies holds four rows.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("River of Gold", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText());
        View header = page.findViewById(R.id.search_root_layout);

        // a next page that fails is asked for again at the next end of the list
        UiSteps.endOfListFails(page);
        UiSteps.scrollToEnd(grid);
        // 5 is the four first-page rows plus the one row the retried next page adds.
        TestEnv.waitFor(() -> grid.getAdapter().getItemCount() == 5);
        // Scrolling down moved the search header up off screen, a negative translation.
        assertTrue(header.getTranslationY() < 0);
        // Two small upward scrolls and one second of animation time bring the header back to 0.
        grid.scrollBy(0, -30);
        grid.scrollBy(0, -30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, header.getTranslationY(), 0f);

        // With the stub's movies emptied, a refresh clears the grid and shows the empty panel.
        server.clear("movies");
        UiSteps.pullToRefresh(page.findViewById(R.id.swipe_layout));
        View empty = page.findViewById(R.id.coordinator_lyt);
        TestEnv.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());

        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, a refresh puts the no-internet text into the same panel; the
        // saved network info is restored afterwards.
        shadowOf(manager).setActiveNetworkInfo(null);
        UiSteps.pullToRefresh(page.findViewById(R.id.swipe_layout));
        assertEquals(main.getString(R.string.no_internet), ((TextView) page.findViewById(R.id.tv_noitem)).getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        shadowOf(manager).setActiveNetworkInfo(online);
    }

    @Test
    public void seriesAndCategoryGridsOpenTheTappedTitle() {
        View series = tab(2);
        // The series page holds two rows.
        assertEquals(2, grid(series).getAdapter().getItemCount());
        UiSteps.tapCard(grid(series), "Office Hours");
        assertEquals("tvseries/t2", UiSteps.openedDetails(main));

        // The menu button opens the side menu; entry 2 is the special category page, titled with
        // R.string.lugyicar.
        main.findViewById(R.id.bt_menu).performClick();
        View category = UiSteps.menuPage(main, 2, CategoryFragment.class).getView();
        assertEquals(main.getString(R.string.lugyicar), ((TextView) category.findViewById(R.id.page_title_tv)).getText().toString());
        // The category lists three titles.
        TestEnv.waitFor(() -> grid(category).getAdapter().getItemCount() == 3);
        UiSteps.tapCard(grid(category), "Harbour Street");
        assertEquals("tvseries/t1", UiSteps.openedDetails(main));

        // back from another page, the category lists its titles once
        main.findViewById(R.id.bt_menu).performClick();
        UiSteps.menuPage(main, 0, ui.home.GenreFragment.class);
        main.onBackPressed();
        // waitForCalls lets any reload finish before counting; 3 means the earlier rows were not
        // added a second time.
        TestEnv.waitForCalls();
        assertEquals(3, grid(main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView()).getAdapter().getItemCount());
    }

    @Test
    public void seriesAndCategoryAskAgainForANextPageThatFailed() {
        // With one row per page, each next page adds a single row, so a count of 2 shows the
        // retried page arrived.
        server.setPageSize(1);
        View series = tab(2);
        UiSteps.endOfListFails(series);
        UiSteps.scrollToEnd(grid(series));
        TestEnv.waitFor(() -> grid(series).getAdapter().getItemCount() == 2);

        main.findViewById(R.id.bt_menu).performClick();
        View category = UiSteps.menuPage(main, 2, CategoryFragment.class).getView();
        TestEnv.waitFor(() -> grid(category).getAdapter().getItemCount() == 1);
        UiSteps.endOfListFails(category);
        UiSteps.scrollToEnd(grid(category));
        TestEnv.waitFor(() -> grid(category).getAdapter().getItemCount() == 2);
        // The second category row must be the next page's title, not a copy of the first.
        assertEquals("Seoul Nights", UiSteps.text(UiSteps.item(grid(category), 1), R.id.name));
    }
}
