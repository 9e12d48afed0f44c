/*
 * Robolectric test that the ad container on each screen that has one follows the banner unit in
 * the remote config. adContainers builds four item activities with a title extra, then
 * MainActivity with the special category unlocked, and collects the adView container of bottom
 * tabs 1 to 3 and side menu pages 0 to 2.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradefen.store.database.ConfigDatabase;
import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.BannerView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /** The ad container of every screen that has one, each screen opened as the app opens it. */
    private static List<ViewGroup> adContainers() {
        List<ViewGroup> out = new ArrayList<>();
        for (Class<? extends Activity> screen : List.of(ItemMovieActivity.class, ItemSeriesActivity.class, UpdateEpisodes.class, ItemTVActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "T");
            out.add(Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.adView));
        }
        // with the special category unlocked, the side menu's first three entries are pages
        RuntimeEnvironment.getApplication().getSharedPreferences("push", 0).edit().putString("checked", "true").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three tabs and three menu pages add six containers to the four screens, hence the 10
        // asserted below.
        for (int tab = 1; tab <= 3; tab++) {
            out.add(UiSteps.tab(main, tab).findViewById(R.id.adView));
        }
        for (int item = 0; item <= 2; item++) {
            out.add(UiSteps.menuPage(main, item, Fragment.class).getView().findViewById(R.id.adView));
        }
        return out;
    }

    @Test
    public void aBannerUnitInTheRemoteConfigShowsTheBannerOnEachScreenElseTheContainerIsHidden() throws Exception {
        StubServer server = TestEnv.start();
        server.setBannerUnit("banner-unit-7");
        // The unit is set on the stub before the config is stored, so the stored config carries
        // it.
        UiSteps.storeConfigAndKey();
        List<ViewGroup> withUnit = adContainers();
        assertEquals(10, withUnit.size());
        for (ViewGroup container : withUnit) {
            assertEquals(View.VISIBLE, container.getVisibility());
            // The banner view is the container's first child and carries the configured unit.
            assertEquals("banner-unit-7", ((BannerView) container.getChildAt(0)).getAdUnitId());
        }

        // An empty unit is stored next; the wait polls config row 1 until its banner id is empty,
        // so the screens built after it see the new config.
        server.setBannerUnit("");
        UiSteps.storeConfigAndKey();
        ConfigDatabase database = ConfigDatabase.getInstance(RuntimeEnvironment.getApplication());
        TestEnv.waitFor(() -> database.configDao().getById(1).getAdsConfig().getAdmobBannerAdsId().isEmpty());
        for (ViewGroup container : adContainers()) {
            // Without a unit each container is hidden and holds no banner view.
            assertEquals(View.GONE, container.getVisibility());
            assertEquals(0, container.getChildCount());
        }
    }
}
