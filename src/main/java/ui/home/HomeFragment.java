/*
 * Hosts the home screen's bottom navigation and swaps five child fragments into a single
 * container. The layout holds a dark and a light navigation bar; a boolean from the "push" shared
 * preferences decides which one is made visible and colored, while both get a listener mapping tab
 * positions 0 to 4 to Browse, Movies, TV series, Live TV and Account. Browse is shown first, and
 * each tab change builds a fresh fragment and replaces the previous one through the child fragment
 * manager.
 */
package ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradefen.store.MainActivity;
import com.bradefen.store.mobile.R;
import com.volcaniccoder.bottomify.BottomifyNavigationView;

import app.ui.browse.BrowseFragment;
import app.ui.browse.LiveTvFragment;
import app.ui.browse.MoviesFragment;
import app.ui.browse.TvSeriesFragment;

import com.volcaniccoder.bottomify.OnNavigationItemChangeListener;

public class HomeFragment extends Fragment {

    /**
     * Both bars are always configured below; only the visibility set from the stored preference
     * decides which one the user sees.
     */
    private BottomifyNavigationView darkNavigation;
    private BottomifyNavigationView lightNavigation;
    private MainActivity activity;
    LinearLayout searchRootLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        darkNavigation = view.findViewById(R.id.bottomify_nav);
        lightNavigation = view.findViewById(R.id.bottomify_nav_light);
        searchRootLayout = view.findViewById(R.id.search_root_layout);
        // With no stored value the default false picks the light bar.
        SharedPreferences userPrefs = activity.getSharedPreferences("push", Context.MODE_PRIVATE);
        boolean isDark = userPrefs.getBoolean("dark", false);
        if(isDark){
            darkNavigation.setVisibility(View.VISIBLE);
            darkNavigation.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        }else{
            lightNavigation.setVisibility(View.VISIBLE);
            lightNavigation.setBackgroundColor(getResources().getColor(R.color.white));
        }

        // Both bars start at index 0 to match the Browse fragment shown at the end of
        // onViewCreated.
        darkNavigation.setActiveNavigationIndex(0);

        darkNavigation.setOnNavigationItemChangedListener(new OnNavigationItemChangeListener() {
            @Override
            public void onNavigationItemChanged(BottomifyNavigationView.NavigationItem navigationItem) {

                // Any position outside 0 to 4 falls through and leaves the current child fragment
                // in place.
                switch (navigationItem.getPosition()) {
                    case 0:
                        showFragment(new BrowseFragment());
                        break;
                    case 1:
                        showFragment(new MoviesFragment());
                        break;
                    case 2:
                        showFragment(new TvSeriesFragment());
                        break;
                    case 3:
                        showFragment(new LiveTvFragment());
                        break;
                    case 4:
                        showFragment(new AccountFragment());
                        break;
                }
            }
        });

        lightNavigation.setActiveNavigationIndex(0);

        lightNavigation.setOnNavigationItemChangedListener(new OnNavigationItemChangeListener() {
            @Override
            public void onNavigationItemChanged(BottomifyNavigationView.NavigationItem navigationItem) {

                switch (navigationItem.getPosition()) {
                    case 0:
                        showFragment(new BrowseFragment());
                        break;
                    case 1:
                        showFragment(new MoviesFragment());
                        break;
                    case 2:
                        showFragment(new TvSeriesFragment());
                        break;
                    case 3:
                        showFragment(new LiveTvFragment());
                        break;
                    case 4:
                        showFragment(new AccountFragment());
                        break;
                }
            }
        });

        // Shown once the listeners are set; a tab change replaces it with a new instance, so a
        // child's state is not kept across tab switches.
        showFragment(new BrowseFragment());
    }

    /**
     * Returns false only for a null fragment; every caller here passes a new instance and ignores
     * the result.
     */
    private boolean showFragment(Fragment fragment) {
        if (fragment != null) {
            // The transaction is not added to the back stack, so Back does not step through
            // earlier tabs; commit schedules the change rather than running it immediately.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            return true;
        }
        return false;
    }
}
