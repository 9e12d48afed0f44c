/*
 * Shows a three-column grid of genres fetched from a remote service, with a shimmer placeholder
 * while loading, pull-to-refresh, and a search bar that slides away on scroll. onCreateView only
 * inflates the layout and captures the host activity. onViewCreated binds every view, builds the
 * grid and starts the first fetch when online, and onStart, which runs after it, wires the menu
 * and search icons to the activity. fetchGenres turns each reply into MovieDetails entries in the
 * genres list that the adapter draws, and stops the shimmer and the refresh spinner on every
 * outcome. The empty-state layout is shown when there is no network, an empty reply or an error.
 */
package ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bradefen.store.AppConfig;
import com.bradefen.store.MainActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.bradefen.store.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import app.adapters.GenreAdapter;

import responses.GenreItem;

import api.GenreService;

import util.AppPrefs;
import utils.DimenUtil;
import utils.GridSpacingItemDecoration;
import util.MessageDialog;
import utils.NetworkChecker;

import helpers.AdBannerBinder;
import helpers.DataObserver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodels.CatalogViewModel;

public class GenreFragment extends Fragment {

    ShimmerFrameLayout shimmerView;
    /**
     * Handed to the adapter at construction, so it is cleared and refilled in place, never
     * reassigned, and every change is followed by notifyDataSetChanged.
     */
    private List<MovieDetails> genres = new ArrayList<>();
    private RecyclerView recyclerView;
    private GenreAdapter adapter;
    private AppPrefs prefs;
    private SwipeRefreshLayout swipeRefresh;
    private CoordinatorLayout coordinatorLayout;
    private TextView noItemText;
    private RelativeLayout adLayout;
    private MainActivity activity;
    /**
     * Pixels scrolled since the last show/hide switch, counted only in the direction that would
     * flip the search bar: positive toward hiding, negative toward showing.
     */
    private int scrollOffset = 0;
    /**
     * What the scroll listener last asked for; animateSearchRoot keeps its own searchHidden flag
     * as well.
     */
    private boolean searchVisible = true;
    private LinearLayout searchRootLayout;
    private CardView searchBar;
    private ImageView menuButton;
    private ImageView searchIcon;
    private TextView pageTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be a MainActivity, or this cast throws ClassCastException; the reference
        // is used later for the drawer, search, adapter and ad banner.
        activity = (MainActivity) getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_country, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The buttons are found in onViewCreated, which runs before onStart, so they are not null
        // here; each start sets the listeners again, replacing the earlier ones.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openDrawer();
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.openSearch();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getResources().getString(R.string.genre));
        adLayout = view.findViewById(R.id.adView);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        swipeRefresh = view.findViewById(R.id.swipe_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noItemText = view.findViewById(R.id.tv_noitem);
        searchRootLayout = view.findViewById(R.id.search_root_layout);
        menuButton = view.findViewById(R.id.bt_menu);
        searchIcon = view.findViewById(R.id.search_iv);
        searchBar = view.findViewById(R.id.search_bar);
        pageTitle = view.findViewById(R.id.page_title_tv);
        pageTitle.setText(getContext().getResources().getString(R.string.genre));

        // Three columns; the item decoration below is also given 3 so its spacing matches the
        // grid.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.dpToPx(getActivity(), 10), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new GenreAdapter(activity, genres, "genre", "");
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is checked before the current dy is added, so the switch happens one
                // callback late. For example, with the bar shown and dy of 8 each time, the offset
                // goes 8, 16, 24, and the fourth callback sees 24 > 20, hides the bar and resets
                // to 0.
                if (scrollOffset > 20 && searchVisible) {
                    animateSearchRoot(true);
                    searchVisible = false;
                    scrollOffset = 0;
                }else if(scrollOffset < -20 && !searchVisible){
                    animateSearchRoot(false);
                    searchVisible = true;
                    scrollOffset = 0;
                }
                // Only movement toward a change is counted, so scrolling further down while the
                // bar is already hidden never builds up an offset.
                if ((searchVisible && dy > 0) || (!searchVisible && dy < 0)) {
                    scrollOffset += dy;
                }
            }

        });

        prefs = new AppPrefs();
        // Started before the network check so both branches below have a running shimmer to stop.
        shimmerView.startShimmer();

        // When offline no call is made; the empty-state layout shows the no-internet text and the
        // grid stays empty.
        if(new NetworkChecker(getContext()).isOnline()){
            fetchGenres();
        }else{
            noItemText.setText(getString(R.string.no_internet));
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        // The list is cleared and the adapter notified before refetching, so the old genres go
        // while the new ones load.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The empty-state layout is hidden while loading and shown again by whichever
                // branch finishes the refresh.
                coordinatorLayout.setVisibility(View.GONE);
                recyclerView.removeAllViews();
                genres.clear();
                adapter.notifyDataSetChanged();
                if(new NetworkChecker(getContext()).isOnline()){
                    fetchGenres();
                }else{
                    noItemText.setText(getString(R.string.no_internet));
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        setupViewModel();
    }

    /**
     * Last state actually animated, which lets animateSearchRoot ignore a request that matches it.
     */
    boolean searchHidden = false;
    private void animateSearchRoot(boolean hide) {
        // A repeated hide or show returns early, so an animation already under way is not
        // restarted.
        if ((searchHidden && hide) || (!searchHidden && !hide)) {
            return;
        }
        searchHidden = hide;
        // Moves the bar up by twice its own height to take it fully off screen; for example, a
        // height of 56 px gives -112. Zero puts it back in place.
        int moveY = hide ? -(2 * searchRootLayout.getHeight()) : 0;
        searchRootLayout.animate()
                .translationY(moveY).setStartDelay(100).setDuration(300)
                .start();
    }

    /**
     * Each reply is the whole list and replaces genres, which outlives the view (back from another
     * page) and may get a second reply (a refresh while one runs).
     */
    private void fetchGenres(){
        // A new service is built on every call; the API key from AppConfig goes with each request.
        GenreService service = RetrofitClient.getClient().create(GenreService.class);
        Call<List<GenreItem>> call = service.withKey(AppConfig.apiKey);
        call.enqueue(new Callback<List<GenreItem>>() {
            @Override
            public void onResponse(Call<List<GenreItem>> call, Response<List<GenreItem>> response) {
                // The user may have left the screen while the call was running.
                if (!isAdded()) return;
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to the error branch.
                if(response.code() == 200){
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // An empty list shows the empty-state layout; the grid itself is still cleared
                    // below.
                    if(response.body().size() == 0){
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                    else
                        coordinatorLayout.setVisibility(View.GONE);
                    // Only title, genre and description are copied from each reply item into a
                    // fresh MovieDetails.
                    genres.clear();
                    for (int i = 0; i < response.body().size(); i++) {
                        GenreItem genreItem = response.body().get(i);
                        MovieDetails movieItem = new MovieDetails();
                        movieItem.setTitle(genreItem.getTitle());
                        movieItem.setGenre(genreItem.getGenre());
                        movieItem.setDescription(genreItem.getDescription());
                        genres.add(movieItem);
                    }
                    // One full refresh after the whole list is rebuilt, not one notification per
                    // item.
                    adapter.notifyDataSetChanged();

                }else{
                    // On an error status the current genres list is left untouched, so whatever
                    // was showing stays.
                    swipeRefresh.setRefreshing(false);
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(View.GONE);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.show(getString(R.string.fetch_error));
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<GenreItem>> call, Throwable t) {
                // Same isAdded guard as onResponse, since getString and getActivity need an
                // attached fragment.
                if (!isAdded()) return;
                swipeRefresh.setRefreshing(false);
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.show(getString(R.string.fetch_error));
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupViewModel() {
        // Scoped to this fragment, so it is not the instance another fragment gets from the
        // activity scope.
        CatalogViewModel catalogViewModel = new ViewModelProvider(this).get(CatalogViewModel.class);
        // The banner and the observer both receive the same view model instance, plus the activity
        // and this fragment as owner.
        new AdBannerBinder(activity, this, adLayout, catalogViewModel).bind();
        new DataObserver(activity, this, catalogViewModel).observe();
    }

}
