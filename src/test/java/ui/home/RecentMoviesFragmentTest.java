/*
 * Checks the recent-movies page of the main menu end to end. Two entries are seeded in the
 * preferences store in the shape the details screen writes, and two more movies are played through
 * the details screen. The menu page's grid is then read. It must show only the two movies played
 * now, newest first, the entry dated 31 days back must be gone from the store, and tapping a card
 * must open that title's details.
 */
package ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.MainActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.prefs.ExtraPair;
import app.prefs.PrefsCache;

@RunWith(RobolectricTestRunner.class)
public class RecentMoviesFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Plays a title's second server on its details screen, which records it in the recent list. */
    private static void play(String vType, String id) {
        UiSteps.row(UiSteps.openDetails(vType, id), R.id.server_rv, 1).performClick();
    }

    @Test
    public void playedMoviesOfTheLast30DaysShowNewestFirstAndOlderOnesAreRemoved() throws Exception {
        TestEnv.start();
        UiSteps.storeConfigAndKey();
        UiSteps.logIn("alice@example.com", "alice-pass-1");
        PrefsCache store = PrefsCache.create(context, false);
        // 31 days is one day past the 30-day window the test name sets, so m3 is expected to be
        // removed from the store.
        long old = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31);
        // as DetailsActivity.playVideo leaves them: a movie played 31 days ago, a series today
        store.setEntry("m3", 1, new ExtraPair("type", "movie"), new ExtraPair("date", String.valueOf(old)),
                new ExtraPair("id", "m3"), new ExtraPair("thumbnail", ""), new ExtraPair("title", "Laugh Factory"));
        // The series is dated now, so it stays in the store, as the last assertion checks, yet it
        // is not one of the grid's two cards.
        store.setEntry("t2", 1, new ExtraPair("type", "tvseries"), new ExtraPair("date", String.valueOf(System.currentTimeMillis())),
                new ExtraPair("id", "t2"), new ExtraPair("thumbnail", ""), new ExtraPair("title", "Office Hours"));
        play("movie", "m1");
        // The pause keeps m2's recorded time strictly later than m1's, so newest-first order has a
        // single answer.
        Thread.sleep(5);
        play("movie", "m2");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = UiSteps.menuPage(main, 1, RecentMoviesFragment.class).getView().findViewById(R.id.recyclerView);
        // Rows may be bound after setup returns, so the test waits until position 1 has a holder
        // before it reads any text.
        TestEnv.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);

        assertEquals(2, grid.getAdapter().getItemCount());
        // The title played last heads the list; River of Gold, read next, is m1, as the tap at the
        // end confirms.
        assertEquals("Seoul Nights", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("River of Gold", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals(0, store.getCount("m3"));
        // A sum of 2 expects both the freshly played movie and the seeded series to survive the
        // cleanup that removed m3.
        assertEquals(2, store.getCount("m2") + store.getCount("t2"));

        UiSteps.tapCard(grid, "River of Gold");
        assertEquals("movie/m1", UiSteps.openedDetails(main));
    }
}
