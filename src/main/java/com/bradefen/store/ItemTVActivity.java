/*
 * Shows a paged grid of live TV channels fetched with Retrofit, turning each channel into a
 * MovieDetails row for a shared grid adapter. onCreate builds a three-column grid and loads page 1
 * if the device is online. A scroll listener asks for the next page when the list can't scroll
 * further, and a swipe refresh cancels any pending call, clears the list and starts again from
 * page 1. The fields page, isLoading and pageCall are shared by both listeners and both Retrofit
 * callbacks, all of which run on the main thread.
 */
package com.bradefen.store;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.bradefen.store.network.RetrofitClient;

import app.adapters.TvChannelGridAdapter;
import entities.TvChannel;
import api.LiveTvService;
import utils.AccessChecker;
import utils.DimenUtil;
import utils.GridSpacingItemDecoration;
import utils.NetworkChecker;
import utils.ThemeUtil;
import helpers.AdBannerBinder;
import helpers.DataObserver;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodels.CatalogViewModel;

import java.util.ArrayList;
import java.util.List;

public class ItemTVActivity extends AppCompatActivity {
    /**
     * Set to true by the scroll listener and back to false by every callback that is not a
     * cancelled call; while it is true, reaching the end of the list starts no new request.
     */
    private boolean isLoading;
    private TvChannelGridAdapter adapter;
    private CoordinatorLayout coordinatorLayout;
    private TextView emptyTextView;
    private RelativeLayout adContainer;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private ShimmerFrameLayout shimmerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CatalogViewModel viewModel;
    /**
     * The list the adapter was built with; loadPage appends to it and a refresh clears it, each
     * time in place and followed by notifyDataSetChanged.
     */
    private List<MovieDetails> items = new ArrayList();
    /**
     * Number of the page most recently requested, starting at 1; it is increased before a
     * load-more request and decreased again if that request fails.
     */
    private int page = 1;
    /** The last page call; a refresh cancels it so that its channels are not added to the new list. */
    private Call<List<TvChannel>> pageCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the chosen style is in place when the layout
        // is inflated; the "dark" flag in the "push" preferences picks both the style and the
        // toolbar colour.
        ThemeUtil.applyTheme(this);
        SharedPreferences themePref = getSharedPreferences("push", MODE_PRIVATE);
        boolean dark = themePref.getBoolean("dark", false);
        this.viewModel = new ViewModelProvider(this).get(CatalogViewModel.class);
        setTheme(dark ? R.style.AppThemeDark : R.style.AppThemeLight);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_tv);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(!dark ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black_window_light));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.adContainer = findViewById(R.id.adView);
        this.progressBar = findViewById(R.id.item_progress_bar);
        this.shimmerView = findViewById(R.id.shimmer_view_container);
        // The shimmer placeholder runs until the first response, a failure or the offline branch
        // stops and hides it.
        this.shimmerView.startShimmer();
        this.coordinatorLayout = findViewById(R.id.coordinator_lyt);
        this.swipeRefreshLayout = findViewById(R.id.swipe_layout);
        this.emptyTextView = findViewById(R.id.tv_noitem);
        this.recyclerView = findViewById(R.id.recyclerView);
        // Three columns, with 12 dp of spacing converted to pixels for this screen's density.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.dpToPx(this, 12), true));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new TvChannelGridAdapter(this, this.items, AccessChecker.getAccess(this.viewModel), "ItemTVActivity");
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the list can no longer scroll down
                if (!recyclerView.canScrollVertically(1) && !ItemTVActivity.this.isLoading) {
                    // Example: if page is 2, this asks for page 3; if that request fails, the
                    // callback sets page back to 2.
                    ItemTVActivity.this.page++;
                    ItemTVActivity.this.isLoading = true;
                    ItemTVActivity.this.progressBar.setVisibility(View.VISIBLE);
                    ItemTVActivity.this.loadPage(ItemTVActivity.this.page);
                }
            }
        });
        // When offline at start, no request is made: the shimmer stops and the empty view is shown
        // with the no-internet text.
        if (new NetworkChecker(this).isOnline()) {
            loadPage(this.page);
        } else {
            this.emptyTextView.setText(getString(R.string.no_internet));
            this.shimmerView.stopShimmer();
            this.shimmerView.setVisibility(View.GONE);
            this.coordinatorLayout.setVisibility(View.VISIBLE);
        }
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ItemTVActivity.this.pageCall != null) {
                    ItemTVActivity.this.pageCall.cancel();
                }
                // Clearing the items, resetting page to 1 and notifying the adapter before the new
                // load means page 1's channels land in an empty list.
                ItemTVActivity.this.items.clear();
                ItemTVActivity.this.recyclerView.removeAllViews();
                ItemTVActivity.this.coordinatorLayout.setVisibility(View.GONE);
                ItemTVActivity.this.page = 1;
                ItemTVActivity.this.adapter.notifyDataSetChanged();
                if (new NetworkChecker(ItemTVActivity.this).isOnline()) {
                    ItemTVActivity.this.loadPage(ItemTVActivity.this.page);
                    return;
                }
                ItemTVActivity.this.emptyTextView.setText(ItemTVActivity.this.getString(R.string.no_internet));
                ItemTVActivity.this.shimmerView.stopShimmer();
                ItemTVActivity.this.shimmerView.setVisibility(View.GONE);
                // The offline branch must stop the refresh spinner itself, because no callback
                // will run to do it.
                ItemTVActivity.this.swipeRefreshLayout.setRefreshing(false);
                ItemTVActivity.this.coordinatorLayout.setVisibility(View.VISIBLE);
            }
        });
        setupViewModels();
    }

    /**
     * Requests one page of channels with the API key and appends them to items. The callbacks read
     * the page field, not pageNumber, so page must already hold the number being loaded when this
     * is called.
     */
    private void loadPage(final int pageNumber) {
        this.pageCall = RetrofitClient.getClient().create(LiveTvService.class).getChannels(AppConfig.apiKey, pageNumber);
        this.pageCall.enqueue(new Callback<List<TvChannel>>() {
            @Override
            public void onResponse(Call<List<TvChannel>> call, Response<List<TvChannel>> response) {
                // Only HTTP 200 counts as success; any other code takes the error branch below.
                if (response.code() == 200) {
                    ItemTVActivity.this.isLoading = false;
                    ItemTVActivity.this.progressBar.setVisibility(View.GONE);
                    ItemTVActivity.this.shimmerView.stopShimmer();
                    ItemTVActivity.this.shimmerView.setVisibility(View.GONE);
                    ItemTVActivity.this.swipeRefreshLayout.setRefreshing(false);
                    // The empty view appears only when page 1 comes back empty; an empty later
                    // page hides it and leaves the grid as it is.
                    if (response.body().size() == 0 && ItemTVActivity.this.page == 1) {
                        ItemTVActivity.this.coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        ItemTVActivity.this.coordinatorLayout.setVisibility(View.GONE);
                    }
                    // Each channel becomes a MovieDetails with its description, its genre, its
                    // name as the title, and a country fixed to "tv".
                    for (int i = 0; i < response.body().size(); i++) {
                        TvChannel channel = response.body().get(i);
                        MovieDetails movie = new MovieDetails();
                        movie.setDescription(channel.getDescription());
                        movie.setGenre(channel.getGenre());
                        movie.setCountry("tv");
                        movie.setTitle(channel.getName());
                        ItemTVActivity.this.items.add(movie);
                    }
                    ItemTVActivity.this.adapter.notifyDataSetChanged();
                    return;
                }
                // A non-200 reply gets the same cleanup as a success but adds no items.
                ItemTVActivity.this.isLoading = false;
                ItemTVActivity.this.shimmerView.stopShimmer();
                ItemTVActivity.this.shimmerView.setVisibility(View.GONE);
                ItemTVActivity.this.progressBar.setVisibility(View.GONE);
                ItemTVActivity.this.swipeRefreshLayout.setRefreshing(false);
                if (ItemTVActivity.this.page == 1) {
                    ItemTVActivity.this.coordinatorLayout.setVisibility(View.VISIBLE);
                } else {
                    // That page is asked for again at the next end of the list.
                    ItemTVActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call<List<TvChannel>> call, Throwable throwable) {
                // A call cancelled by a refresh ends here too and changes nothing.
                if (call.isCanceled()) {
                    return;
                }
                // A network or parsing failure is handled the same way as a non-200 reply.
                ItemTVActivity.this.isLoading = false;
                ItemTVActivity.this.shimmerView.stopShimmer();
                ItemTVActivity.this.shimmerView.setVisibility(View.GONE);
                ItemTVActivity.this.progressBar.setVisibility(View.GONE);
                ItemTVActivity.this.swipeRefreshLayout.setRefreshing(false);
                if (ItemTVActivity.this.page == 1) {
                    ItemTVActivity.this.coordinatorLayout.setVisibility(View.VISIBLE);
                } else {
                    // That page is asked for again at the next end of the list.
                    ItemTVActivity.this.page--;
                }
            }
        });
    }

    /**
     * ViewModelProvider returns the same CatalogViewModel instance that onCreate stored, because
     * the owner and class match; both helpers receive it, with this activity passed as their first
     * two arguments.
     */
    private void setupViewModels() {
        CatalogViewModel vm = new ViewModelProvider(this).get(CatalogViewModel.class);
        new AdBannerBinder(this, this, this.adContainer, vm).bind();
        new DataObserver(this, this, vm).observe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
