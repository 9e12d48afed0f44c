package app.ui.browse;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoriesShowTheirChannelRowsRefreshAndAFailedCallShowsTheErrorText() throws Exception {
        StubServer server = TestEnv.start();
        UiSteps.storeConfigAndKey();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomify_nav_light)).getChildAt(3).performClick();
        TestEnv.waitFor(() -> true);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        View page = home.getChildFragmentManager().findFragmentById(R.id.fragment_container).getView();
        RecyclerView categories = page.findViewById(R.id.recyclerView);
        TestEnv.waitFor(() -> categories.getAdapter().getItemCount() == 2);

        View sport = row(categories, 1);
        assertEquals("Sport", ((TextView) sport.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView channels = sport.findViewById(R.id.recyclerView);
        assertEquals(2, channels.getAdapter().getItemCount());
        assertEquals("Sport Web", ((TextView) row(channels, 0).findViewById(R.id.name)).getText().toString());

        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_layout);
        UiSteps.pullToRefresh(swipe);
        TestEnv.waitFor(() -> !swipe.isRefreshing() && categories.getAdapter().getItemCount() > 0);
        assertEquals(2, categories.getAdapter().getItemCount());

        TestEnv.useBaseUrl(server.apiBase().replace("/api/", "/gone/"));
        UiSteps.pullToRefresh(swipe);
        TestEnv.waitFor(() -> page.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.something_went_text), ((TextView) page.findViewById(R.id.tv_noitem)).getText().toString());
        assertEquals("Something went wrong...", ShadowToast.getTextOfLatestToast());
    }
}
