/*
 * Drives the genre page from the main screen's side menu. It refreshes the page and opens a genre
 * from its tiles. It then points the app at a failing path to check the error view, the toast and
 * the emptied list. The config and key are stored before MainActivity is built.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.ItemMovieActivity;
import com.bradefen.store.MainActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GenreFragmentTest {

    @Test
    public void genreTilesOpenTheGenresMoviesAndAFailedCallSaysSo() throws Exception {
        StubServer server = TestEnv.start();
        UiSteps.storeConfigAndKey();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = UiSteps.menuPage(main, 0, GenreFragment.class).getView();
        RecyclerView tiles = page.findViewById(R.id.recyclerView);
        UiSteps.pullToRefresh(page.findViewById(R.id.swipe_layout));
        UiSteps.pullToRefresh(page.findViewById(R.id.swipe_layout)); // while the first refresh loads
        // Two overlapping refreshes must still settle on three tiles, not six, and waitForCalls
        // lets both calls finish before the count is checked.
        TestEnv.waitForCalls();
        TestEnv.waitFor(() -> tiles.getAdapter().getItemCount() == 3 && tiles.findViewHolderForAdapterPosition(1) != null);

        View drama = tiles.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Drama", ((TextView) drama.findViewById(R.id.genre_name_tv)).getText().toString());
        drama.findViewById(R.id.item_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g2/Drama/genre", intent.getStringExtra("id") + "/" + intent.getStringExtra("title") + "/" + intent.getStringExtra("type"));

        // Swapping /api/ for /gone/ sends the next refresh to a path the stub server answers with
        // an error. The page then shows coordinator_lyt, toasts fetch_error and empties the tiles.
        TestEnv.useBaseUrl(server.apiBase().replace("/api/", "/gone/"));
        UiSteps.pullToRefresh(page.findViewById(R.id.swipe_layout));
        TestEnv.waitFor(() -> page.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.fetch_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, tiles.getAdapter().getItemCount());

        // leaving the page before its call fails does not crash the app
        UiSteps.pullToRefresh(page.findViewById(R.id.swipe_layout));
        // Going back right after the refresh, then waiting for the calls, lets the failed reply
        // arrive after the page is gone. The test passes as long as nothing throws.
        main.onBackPressed();
        TestEnv.waitForCalls();
    }
}
