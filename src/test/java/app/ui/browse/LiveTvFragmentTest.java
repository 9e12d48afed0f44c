/*
 * Robolectric test of the live TV tab: category rows with nested channel lists, two pulls to
 * refresh in a row, the error panel and toast after a failing call, and leaving the page while a
 * call is still running.
 */
package app.ui.browse;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
public class LiveTvFragmentTest {

    @Test
    public void categoriesShowTheirChannelRowsRefreshAndAFailedCallShowsTheErrorText() throws Exception {
        StubServer server = TestEnv.start();
        UiSteps.storeConfigAndKey();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = UiSteps.tab(main, 3);
        RecyclerView categories = page.findViewById(R.id.recyclerView);
        // The stub serves two categories; the second, Sport, holds two channels.
        TestEnv.waitFor(() -> categories.getAdapter().getItemCount() == 2);

        View sport = UiSteps.item(categories, 1);
        assertEquals("Sport", UiSteps.text(sport, R.id.tv_name));
        RecyclerView channels = sport.findViewById(R.id.recyclerView);
        assertEquals(2, channels.getAdapter().getItemCount());
        assertEquals("Sport Web", UiSteps.text(UiSteps.item(channels, 0), R.id.name));

        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_layout);
        UiSteps.pullToRefresh(swipe);
        UiSteps.pullToRefresh(swipe); // while the first refresh loads: only one of the two replies counts
        TestEnv.waitForCalls();
        // The count stays 2 rather than 4 after the double refresh.
        assertEquals(2, categories.getAdapter().getItemCount());

        // Switching the base URL from /api/ to /gone/ makes the next refresh fail, as the panel
        // text and toast below show.
        TestEnv.useBaseUrl(server.apiBase().replace("/api/", "/gone/"));
        UiSteps.pullToRefresh(swipe);
        TestEnv.waitFor(() -> page.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.something_went_text), UiSteps.text(page, R.id.tv_noitem));
        assertEquals("Something went wrong...", ShadowToast.getTextOfLatestToast());

        // a page left before its call fails does not crash the app
        UiSteps.pullToRefresh(swipe);
        // The page is left for tab 4 while the refresh is still running; waitForCalls lets the
        // failure arrive after that.
        UiSteps.tab(main, 4);
        TestEnv.waitForCalls();
    }
}
