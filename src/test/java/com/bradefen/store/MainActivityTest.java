/*
 * Tests the main screen's themed bottom bar, its side menu and its search. open writes the "dark"
 * flag into the push preferences before building the activity, so the chosen theme is in place at
 * setup. The side-menu test checks the fragment rows, the activity rows with their title extras,
 * and how the "checked" flag adds the special category and moves later rows down by one. Search is
 * checked after login, from the query through the results to an opened details screen.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.bradefen.store.testing.UiSteps.item;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

import app.ui.browse.BrowseFragment;
import app.ui.browse.CategoryFragment;
import app.ui.browse.LiveTvFragment;
import app.ui.browse.MoviesFragment;
import app.ui.browse.TvSeriesFragment;
import ui.home.AccountFragment;
import ui.home.GenreFragment;
import ui.home.RecentMoviesFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
        UiSteps.storeConfigAndKey();
    }

    static MainActivity open(boolean dark) {
        // commit writes the flag at once, so it is stored before the activity is built on the next
        // line.
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("dark", dark).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theBarOfTheChosenThemeSwitchesTheFiveTabs() {
        for (boolean dark : new boolean[] {false, true}) {
            MainActivity main = open(dark);
            // Only the bar that matches the theme is visible, and its background is
            // black_window_light when dark and white when light.
            ViewGroup bar = main.findViewById(dark ? R.id.bottomify_nav : R.id.bottomify_nav_light);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(View.GONE, main.findViewById(dark ? R.id.bottomify_nav_light : R.id.bottomify_nav).getVisibility());
            assertEquals(main.getColor(dark ? R.color.black_window_light : R.color.white), ((ColorDrawable) bar.getBackground()).getColor());
            // The screen opens on the browse tab.
            assertTrue(UiSteps.page(main) instanceof BrowseFragment);
            Class<?>[] tabs = {MoviesFragment.class, TvSeriesFragment.class, LiveTvFragment.class, AccountFragment.class, BrowseFragment.class};
            for (int i = 0; i < tabs.length; i++) {
                // (i + 1) % 5 taps children 1, 2, 3, 4 and then 0, so the browse tab is tapped
                // last; for example, i = 4 gives child 0, which must show BrowseFragment again.
                bar.getChildAt((i + 1) % 5).performClick();
                assertEquals(tabs[i], UiSteps.page(main).getClass());
            }
        }
    }

    @Test
    public void sideMenuHighlightsItsFirstItemOpensEachScreenAndOffersTheSpecialCategoryOnlyOnceUnlocked() {
        MainActivity main = open(false);
        // The menu button opens the side menu before its rows are read.
        main.findViewById(R.id.bt_menu).performClick();
        RecyclerView menu = main.findViewById(R.id.navigation_rv);
        TextView first = item(menu, 0).findViewById(R.id.name);
        assertEquals(main.getString(R.string.genre), first.getText().toString());
        // Only the first row is tinted colorPrimary, which marks it as selected.
        assertEquals(main.getColor(R.color.colorPrimary), first.getCurrentTextColor());
        assertNotEquals(main.getColor(R.color.colorPrimary), ((TextView) item(menu, 1).findViewById(R.id.name)).getCurrentTextColor());

        Class<?>[] fragments = {GenreFragment.class, RecentMoviesFragment.class};
        for (int i = 0; i < fragments.length; i++) {
            item(menu, i).performClick();
            // A wait on a condition that is already true, used before reading the main container,
            // as after the unlocked row below.
            TestEnv.waitFor(() -> true);
            assertEquals(fragments[i], main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
        }
        // Locked, the special category is left out and the screens follow the recent list.
        Class<?>[] screens = {ItemSeriesActivity.class, UpdateEpisodes.class, ItemTVActivity.class, DownloadListActivity.class,
                SubscriptionActivity.class, SettingsActivity.class, LiveChatActivity.class};
        // The locked menu has 9 rows: two fragment rows followed by seven activity rows.
        assertEquals(9, menu.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Activity rows start at index 2, and each passes its own visible name as the title
            // extra.
            View row = item(menu, i + 2);
            row.performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(((TextView) row.findViewById(R.id.name)).getText().toString(), started.getStringExtra("title"));
        }

        // Unlocked by its code (push "checked" = "true"), it stands third and opens its grid; the rest move down one.
        main.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("checked", "true").commit();
        // A new main screen is built so the stored flag takes effect.
        MainActivity unlocked = open(false);
        RecyclerView fullMenu = unlocked.findViewById(R.id.navigation_rv);
        // There are now 10 rows: the category sits at index 2 and the series screen moves from 2
        // to 3.
        assertEquals(10, fullMenu.getAdapter().getItemCount());
        assertEquals(unlocked.getString(R.string.lugyicar), ((TextView) item(fullMenu, 2).findViewById(R.id.name)).getText().toString());
        item(fullMenu, 2).performClick();
        TestEnv.waitFor(() -> true);
        // The special category opens in the main container as a CategoryFragment, not as a new
        // activity.
        assertEquals(CategoryFragment.class, unlocked.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
        item(fullMenu, 3).performClick();
        assertEquals(ItemSeriesActivity.class.getName(), shadowOf(unlocked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchListsMatchingTitlesWhoseTapOpensDetails() {
        UiSteps.logIn("alice@example.com", "alice-pass-1");
        MainActivity main = open(false);
        main.findViewById(R.id.search_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.search_input)).setText("GOLD");
        // The upper-case query GOLD still yields two results, one of them Golden Harvest.
        dialog.findViewById(R.id.search_button).performClick();
        RecyclerView results = dialog.findViewById(R.id.search_rv);
        TestEnv.waitFor(() -> results.getAdapter().getItemCount() == 2);

        UiSteps.tapCard(results, "Golden Harvest");
        // Tapping that result opens details for movie m4.
        assertEquals("movie/m4", UiSteps.openedDetails(main));
    }
}
