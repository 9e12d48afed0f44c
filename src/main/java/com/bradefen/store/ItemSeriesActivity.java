/*
 * Shows a three-column grid of TV series fetched page by page from the series service. onCreate
 * builds the views and requests page one when connected. It registers a scroll listener that
 * requests the next page at the end of the list, and a swipe-refresh listener that cancels the
 * pending call and starts again at page one. fetchSeries records its call in pageCall; its
 * callbacks clear the loading flag, turn each ContentItemDto into a MovieDetails appended to the
 * adapter's list, and take page back after a failed later page.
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

import app.adapters.ImageAlbumAdapter;

import helpers.AdBannerBinder;
import helpers.DataObserver;

import api.TvSeriesService;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.bradefen.store.models.SeriesResponse;
import com.bradefen.store.network.RetrofitClient;

import config.ConfigStore;

import dto.ContentItemDto;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AccessChecker;
import utils.ThemeUtil;
import utils.DimenUtil;
import utils.GridSpacingItemDecoration;
import utils.ImageUrlBuilder;
import utils.NetworkChecker;

import viewmodels.CatalogViewModel;

public class ItemSeriesActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ImageAlbumAdapter adapter;
    /**
     * List passed to the adapter; each successful page appends to it and a refresh clears it, and
     * every change is followed by notifyDataSetChanged.
     */
    private List<MovieDetails> items = new ArrayList<>();
    /**
     * True while a page request is in flight. Every success, error and failure path sets it back
     * to false so the next page can be requested (a call a refresh cancelled leaves it to the
     * refresh's own call).
     */
    private boolean loading = false;
    private ProgressBar progressBar;
    /** The last page asked for; a failed later page is taken back. */
    private int page = 1;
    /** The last page call; a refresh cancels it so that its rows are not added to the new list. */
    private Call<SeriesResponse> pageCall;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Shown when the first page comes back empty, errors or fails, or when offline; hidden after
     * any other successful reply and when a refresh starts.
     */
    private CoordinatorLayout coordinatorLayout;
    private TextView noItemText;
    private ShimmerFrameLayout shimmerContainer;
    private RelativeLayout adView;
    private CatalogViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);

        // The "dark" flag in the "push" preferences picks the theme; setTheme runs before
        // super.onCreate and setContentView so the inflated views use it.
        SharedPreferences prefs = getSharedPreferences("push", MODE_PRIVATE);
        boolean nightMode = prefs.getBoolean("dark", false);
        if (nightMode) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_series);
        Toolbar toolbar = findViewById(R.id.toolbar);

        if (!nightMode) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        }
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ViewModelProvider returns one instance per owner and class, so setupAds receives this
        // same view model.
        viewModel = new ViewModelProvider(this).get(CatalogViewModel.class);

        adView = findViewById(R.id.adView);

        progressBar = findViewById(R.id.item_progress_bar);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        // Started before the first request so the placeholder shows while page one loads.
        shimmerContainer.startShimmer();
        swipeLayout = findViewById(R.id.swipe_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);


        noItemText = findViewById(R.id.tv_noitem);

        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(layoutManager);
        // 12 dp spacing, converted to pixels, for the same three columns as the layout manager.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.dpToPx(this, 12), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new ImageAlbumAdapter(this, items, AccessChecker.check(viewModel));
        recyclerView.setAdapter(adapter);

        // Loads the next page once the list can no longer scroll down.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the last row is in view; the callback fires
                // on each state change, so the loading flag blocks a second request while one is
                // pending.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!loading) {
                        // Raised before the request. For example, page 2 failing drops page back
                        // to 1, so the next end of the list asks for 2 again.
                        page++;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        fetchSeries(page);
                    }
                }
            }
        });

        // The first request uses page 1 unchanged; offline, the message is shown instead and no
        // call is made.
        if (new NetworkChecker(ItemSeriesActivity.this).isConnected()) {
            fetchSeries(page);
        } else {
            noItemText.setText(getString(R.string.no_internet));
            shimmerContainer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The cancelled call's onFailure returns early on isCanceled, so its rows never
                // reach the cleared list.
                if (pageCall != null) pageCall.cancel();
                coordinatorLayout.setVisibility(View.GONE);
                page = 1;
                items.clear();
                recyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                if (new NetworkChecker(ItemSeriesActivity.this).isConnected()) {
                    fetchSeries(page);
                } else {
                    noItemText.setText(getString(R.string.no_internet));
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    // No callback will run offline, so the refresh spinner is stopped here.
                    swipeLayout.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        setupAds();
    }

    /**
     * Hooks the ad container and the ad data observer up to a catalog view model.
     */
    private void setupAds() {
        CatalogViewModel vm = new ViewModelProvider(this).get(CatalogViewModel.class);
        new AdBannerBinder(this, this, adView, vm).bind();
        new DataObserver(this, this, vm).observe();
    }

    private void fetchSeries(int page) {
        Call<SeriesResponse> call = RetrofitClient.getClient().create(TvSeriesService.class).getTvSeries(AppConfig.apiKey, page);
        // Stored before enqueue so a refresh can cancel it; only the newest call is held.
        pageCall = call;
        call.enqueue(new Callback<SeriesResponse>() {
            @Override
            public void onResponse(Call<SeriesResponse> call, Response<SeriesResponse> response) {
                // Only status 200 counts as success; any other code takes the error branch and
                // adds no rows.
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    List<ContentItemDto> result = response.body().getSeries();
                    // The message shows only for an empty first page; an empty later page adds
                    // nothing and keeps its number, so the next end of list asks for the one
                    // after.
                    if(result.size() == 0 && ItemSeriesActivity.this.page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        coordinatorLayout.setVisibility(View.GONE);

                    for (int i = 0; i < result.size(); i++) {
                        ContentItemDto series = result.get(i);
                        MovieDetails media = new MovieDetails();
                        media.setDescription(series.getDescription());
                        // The genre field receives the thumbnail URL built with the token from
                        // ConfigStore.
                        media.setGenre(ImageUrlBuilder.build(series.getThumbnail(), ConfigStore.getToken(ItemSeriesActivity.this.getApplicationContext())));
                        // Every row here is marked "tvseries", whereas the movie screen reads the
                        // item's type.
                        media.setCountry("tvseries");
                        media.setDirector(series.getDirector());
                        media.setYear(series.getYear());
                        media.setTitle(series.getTitle());
                        media.setPoster(series.getPoster());
                        items.add(media);
                    }
                    // One notify after the loop redraws the grid with the whole page.
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // An error on a later page keeps the loaded rows visible, and that page is
                    // asked for again at the next end of the list.
                    if (ItemSeriesActivity.this.page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        ItemSeriesActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call<SeriesResponse> call, Throwable t) {
                // A call cancelled by a refresh ends here too and changes nothing.
                if (call.isCanceled()) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                // Handled like an error reply: page one shows the message, and a later page number
                // is taken back.
                if (ItemSeriesActivity.this.page == 1)
                    coordinatorLayout.setVisibility(View.VISIBLE);
                else
                    ItemSeriesActivity.this.page--;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the up arrow is handled, by closing this screen; other items go to the superclass.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
