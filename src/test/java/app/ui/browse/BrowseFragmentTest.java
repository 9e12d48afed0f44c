/*
 * Robolectric tests of the home page sections in MainActivity against the stub server: row counts
 * and names per section, what each tap starts, and what shows with no network, with and without a
 * cached load. openWhenLoaded builds the activity and returns once the popular stars list has
 * rows; row scrolls a section to a position; assertOpens clicks a view and checks the id, title
 * and type of the ItemMovieActivity Intent it starts.
 */
package app.ui.browse;

import static com.bradefen.store.testing.UiSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.ItemMovieActivity;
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

@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
        UiSteps.storeConfigAndKey();
    }

    private static MainActivity openWhenLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only this section is waited for; the tests read the others right after it fills.
        TestEnv.waitFor(() -> count(main, R.id.popular_stars_rv) > 0);
        return main;
    }

    private static int count(MainActivity main, int list) {
        RecyclerView rv = main.findViewById(list);
        // A list with no adapter yet counts as empty, so the wait keeps polling instead of
        // throwing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row at this position of a section, scrolled into view. */
    private static View row(MainActivity main, int list, int position) {
        return UiSteps.item(main.findViewById(list), position);
    }

    private static void assertOpens(MainActivity main, View clicked, String id, String title, String type) {
        clicked.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), intent.getComponent().getClassName());
        // The three extras are joined with slashes so one assertion shows all of them, for example
        // c2/Korea/country.
        assertEquals(id + "/" + title + "/" + type,
                intent.getStringExtra("id") + "/" + intent.getStringExtra("title") + "/" + intent.getStringExtra("type"));
    }

    @Test
    public void sectionsShowTheHomeContentAndTheirTapsOpenTheirScreens() {
        MainActivity main = openWhenLoaded();
        // The expected counts are the stub server's home content.
        assertEquals(3, count(main, R.id.slider_rv));
        assertEquals(5, count(main, R.id.latest_movies_rv));
        assertEquals(2, count(main, R.id.latest_series_rv));
        assertEquals(4, count(main, R.id.latest_episodes_rv));
        assertEquals("Harbour Street", text(row(main, R.id.latest_series_rv, 0), R.id.name));
        assertEquals("News One", text(row(main, R.id.featured_tv_rv, 0), R.id.name));

        UiSteps.tapCard(main.findViewById(R.id.slider_rv), "Harbour Street");
        // The slider card opens the series details, read back as type and id tvseries/t1.
        assertEquals("tvseries/t1", UiSteps.openedDetails(main));

        View country = row(main, R.id.country_rv, 1);
        // Country and genre rows respond on their inner item_layout, unlike the star row, which is
        // clicked itself.
        assertOpens(main, country.findViewById(R.id.item_layout), "c2", "Korea", "country");
        View genre = row(main, R.id.genre_rv, 2);
        assertOpens(main, genre.findViewById(R.id.item_layout), "g3", "Comedy", "genre");
        View genreRow = row(main, R.id.genre_rows_rv, 1);
        assertEquals("Drama", text(genreRow, R.id.tv_name));
        // A genre row holds its own nested list; Drama shows two titles, and its more button opens
        // the whole genre.
        assertEquals(2, ((RecyclerView) genreRow.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertOpens(main, genreRow.findViewById(R.id.btn_more), "g2", "Drama", "genre");
        View star = row(main, R.id.popular_stars_rv, 1);
        assertEquals("Kim Ha", text(star, R.id.crew_name_tv));
        assertOpens(main, star, "s2", "Kim Ha", "star");
    }

    @Test
    public void offlineTheCachedSectionsShowElseTheNoInternetText() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored; a null active network makes
        // NetworkChecker report no connection.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // With no network and nothing loaded before, the empty panel shows the no-internet text.
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.waitFor(() -> empty.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals(empty.getString(R.string.no_internet), text(empty.findViewById(R.id.coordinator_lyt), R.id.tv_noitem));

        shadowOf(manager).setActiveNetworkInfo(online);
        // One online load fills the cache; the activity opened offline after it must show the
        // cached sections and keep the panel hidden.
        openWhenLoaded();
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity offline = openWhenLoaded();
        assertEquals(View.GONE, offline.findViewById(R.id.coordinator_lyt).getVisibility());
        // This name, row 0 of popular stars, can only come from the cached load.
        assertEquals("Aung Min", text(row(offline, R.id.popular_stars_rv, 0), R.id.crew_name_tv));
    }
}
