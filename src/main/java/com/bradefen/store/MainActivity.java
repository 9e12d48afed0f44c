/*
 * Main screen. onCreate applies the theme, copies the dark preference into three public flags,
 * builds the side menu and, on a fresh start, puts HomeFragment into main_container. A menu tap
 * closes the drawer and hands a full-list position to openMenuItem, which shows one of three
 * fragments or starts one of seven activities. openSearch builds a dialog whose result list is
 * shared with its adapter; search refills that list from the API and notifies the adapter.
 * openMenu and openDrawer both open the drawer from the start edge.
 */
package com.bradefen.store;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.models.CategoryModel;
import com.bradefen.store.models.MovieDetails;
import com.bradefen.store.models.MoviesResponse;
import com.bradefen.store.network.RetrofitClient;
import com.bradefen.store.network.VersionCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ContentService;
import app.adapters.CategoryAdapter;
import app.adapters.ImageAlbumAdapter;
import app.ui.browse.CategoryFragment;
import config.ConfigStore;
import dto.ContentItemDto;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.home.GenreFragment;
import ui.home.HomeFragment;
import ui.home.RecentMoviesFragment;
import utils.AccessChecker;
import utils.ImageUrlBuilder;
import utils.ThemeUtil;
import viewmodels.CatalogViewModel;

/**
 * Hosts HomeFragment, the side menu (the screens nothing else starts) and the search box.
 */
public class MainActivity extends AppCompatActivity {

    /** The "push"/"dark" preference, under the names the fragments read. */
    public boolean isDark, isDarkMode, darkTheme;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        // The preference is read once, at creation, so a later change shows only when the activity
        // is created again. The three flags always hold the same value.
        isDark = isDarkMode = darkTheme = getSharedPreferences("push", MODE_PRIVATE).getBoolean("dark", false);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);

        // The special category is offered only once its code was typed (Settings' switch, push "checked")
        boolean special = "true".equals(getSharedPreferences("push", MODE_PRIVATE).getString("checked", ""));
        // The order of this list fixes the positions openMenuItem expects. Entries 0 to 2 open
        // fragments, and entries from 3 on index the screens array in the same order.
        List<CategoryModel> menu = new ArrayList<>(Arrays.asList(
                new CategoryModel(getString(R.string.genre), "ic_nav_genres"),
                new CategoryModel(getString(R.string.movie_recent), "ic_nav_recent"),
                new CategoryModel(getString(R.string.lugyicar), "ic_nav_category"),
                new CategoryModel(getString(R.string.tv_series), "ic_nav_series"),
                new CategoryModel(getString(R.string.episodes), "ic_nav_episodes"),
                new CategoryModel(getString(R.string.live_tv), "ic_nav_tv"),
                new CategoryModel(getString(R.string.downloads), "ic_nav_downloads"),
                new CategoryModel(getString(R.string.my_account), "ic_nav_account"),
                new CategoryModel(getString(R.string.settings), "ic_nav_settings"),
                new CategoryModel(getString(R.string.live_chat), "ic_nav_live_chat")));
        // Without the flag, the third entry (index 2) is dropped, so every later entry moves up
        // one place; the click handler undoes that shift.
        if (!special) menu.remove(2);
        RecyclerView navigation = findViewById(R.id.navigation_rv);
        navigation.setLayoutManager(new LinearLayoutManager(this));
        CategoryAdapter adapter = new CategoryAdapter(this, menu, "list");
        adapter.setItemClickListener((view, model, pos, holder) -> {
            drawerLayout.closeDrawers();
            // Maps the shown position back to the full list. Without the special flag, Tv series
            // sits at shown position 2, which becomes 3 and opens screens[0]; Live chat at 8
            // becomes 9 and opens screens[6]. With the flag, or for positions 0 and 1, the
            // position passes unchanged.
            openMenuItem(special || pos < 2 ? pos : pos + 1, model.getTitle());
        });
        navigation.setAdapter(adapter);

        // On recreation the fragment manager restores the current fragment itself. Replacing here
        // again would throw it away and show HomeFragment instead.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
        }
        new VersionCheck(this).checkVersion();
    }

    /**
     * Receives a full-list index from 0 to 9, since the menu never holds more than ten entries.
     * The default branch turns 3 to 9 into screens indices 0 to 6 and passes the menu title as the
     * "title" extra.
     */
    private void openMenuItem(int position, String title) {
        switch (position) {
            case 0:
                showFragment(new GenreFragment());
                break;
            case 1:
                showFragment(new RecentMoviesFragment());
                break;
            case 2:
                showFragment(new CategoryFragment());
                break;
            default:
                Class<?>[] screens = {ItemSeriesActivity.class, UpdateEpisodes.class, ItemTVActivity.class,
                        DownloadListActivity.class, SubscriptionActivity.class, SettingsActivity.class, LiveChatActivity.class};
                startActivity(new Intent(this, screens[position - 3]).putExtra("title", title));
        }
    }

    /**
     * Each fragment goes onto the back stack, so Back returns to the previous one and finally to
     * HomeFragment, which was committed without the back stack.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
    }

    public void openMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void openDrawer() {
        openMenu();
    }

    /**
     * Every call makes a new dialog, list and adapter, so results do not carry over between
     * openings. ViewModelProvider(this) returns the same CatalogViewModel instance for this
     * activity on each call. Each tap of the button sends a new request with the trimmed query; a
     * blank query is ignored.
     */
    public void openSearch() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_search);
        EditText input = dialog.findViewById(R.id.search_input);
        RecyclerView results = dialog.findViewById(R.id.search_rv);
        results.setLayoutManager(new GridLayoutManager(this, 3));
        List<MovieDetails> items = new ArrayList<>();
        CatalogViewModel viewModel = new ViewModelProvider(this).get(CatalogViewModel.class);
        ImageAlbumAdapter adapter = new ImageAlbumAdapter(this, items, AccessChecker.check(viewModel));
        results.setAdapter(adapter);
        dialog.findViewById(R.id.search_button).setOnClickListener(v -> {
            String query = input.getText().toString().trim();
            if (!query.isEmpty()) search(query, items, adapter);
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Creates a ContentService from the shared Retrofit client and enqueues the call; Retrofit on
     * Android delivers the callback on the main thread. Results replace the list only on a 200
     * response that has a body; any other answer, or a failure, keeps the previous grid and shows
     * a toast.
     */
    private void search(String query, List<MovieDetails> items, ImageAlbumAdapter adapter) {
        ContentService apiService = RetrofitClient.getClient().create(ContentService.class);
        apiService.search(AppConfig.apiKey, query).enqueue(new Callback<MoviesResponse>() {
            @Override
            public void onResponse(Call<MoviesResponse> call, Response<MoviesResponse> response) {
                if (response.code() != 200 || response.body() == null) {
                    Toast.makeText(MainActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The list is cleared here, on success, rather than before the request, so an
                // error leaves the old results visible.
                items.clear();
                for (ContentItemDto dto : response.body().getItems()) {
                    MovieDetails movie = new MovieDetails();
                    movie.setTitle(dto.getTitle());
                    // genre receives the image URL built from the item's image path and the stored
                    // token.
                    movie.setGenre(ImageUrlBuilder.build(dto.getImagePath(), ConfigStore.getToken(MainActivity.this)));
                    movie.setDescription(dto.getDescription());
                    movie.setYear(dto.getYear());
                    movie.setDirector(dto.getDirector());
                    movie.setPoster(dto.getPoster());
                    // Only the exact string "1" marks a series; any other value, null included,
                    // gives "movie".
                    movie.setCountry("1".equals(dto.getIsTvSeries()) ? "tvseries" : "movie");
                    items.add(movie);
                }
                adapter.notifyDataSetChanged();
                // The toast comes after the notify, so an empty answer also empties the grid.
                if (items.isEmpty()) {
                    Toast.makeText(MainActivity.this, R.string.no_items, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MoviesResponse> call, Throwable t) {
                Toast.makeText(MainActivity.this, R.string.failed_to_communicate, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
