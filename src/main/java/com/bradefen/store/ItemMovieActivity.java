/*
 * Shows a three-column grid of movie entries fetched page by page from the content service. The
 * intent's "id" and "type" extras pick the plain listing or one filtered by country, star or
 * genre. onCreate builds the views and starts the first request through loadCurrentPage. It also
 * registers a scroll listener and a swipe-refresh listener that drive later requests. Each fetch
 * method enqueues one Retrofit call, records it in pageCall, and on reply turns every returned
 * ContentItemDto into a MovieDetails appended to the items list the adapter was given. The loading
 * flag, the page counter and pageCall are the state those listeners and callbacks share.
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

import api.ContentService;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.bradefen.store.models.MoviesResponse;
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

public class ItemMovieActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ImageAlbumAdapter adapter;
    /**
     * List passed to the adapter; each successful page appends to it and a refresh clears it, and
     * every change is followed by notifyDataSetChanged.
     */
    private List<MovieDetails> items = new ArrayList<>();
    /**
     * True while a page request is in flight. Every success, error and failure path sets it back
     * to false (a call a refresh cancelled leaves it to the refresh's own call); otherwise
     * scrolling could never request another page.
     */
    private boolean loading = false;
    private ProgressBar progressBar;
    /**
     * One-based number of the last page requested; a failed later page is taken back.
     */
    private int page = 1;
    /** The last page call; a refresh cancels it so that its rows are not added to the new list. */
    private Call<MoviesResponse> pageCall;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Starts empty, but onCreate overwrites it with the "id" extra, which is null when the extra
     * is absent; null selects the unfiltered movie listing.
     */
    private String itemId = "";
    /**
     * Set from the "type" extra and read only when an id is present: "country" (exact case) and
     * "star" (any case) pick those filters, and any other value falls to the genre filter.
     */
    private String itemType = "";
    private TextView noItemText;
    /**
     * Shown when the first page comes back empty, errors or fails, or when there is no connection;
     * hidden after any other successful reply and at the start of a refresh.
     */
    private CoordinatorLayout coordinatorLayout;
    /**
     * Placeholder animation that runs from onCreate until the first reply, a failure or the
     * offline check stops and hides it.
     */
    private ShimmerFrameLayout shimmerContainer;
    /**
     * Ad container handed to AdBannerBinder in setupAds.
     */
    private RelativeLayout adView;
    private CatalogViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);

        // The "dark" flag in the "push" preferences picks the theme. setTheme runs before
        // super.onCreate and setContentView so the inflated views use it, and the same flag picks
        // the toolbar colour below.
        SharedPreferences prefs = getSharedPreferences("push", MODE_PRIVATE);
        boolean nightMode = prefs.getBoolean("dark", false);
        if (nightMode) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_show);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (!nightMode) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        }
        setSupportActionBar(toolbar);

        // ViewModelProvider keys the instance on this activity and class, so setupAds later
        // receives this same view model.
        viewModel = new ViewModelProvider(this).get(CatalogViewModel.class);

        // The title comes from the "title" extra; getSupportActionBar relies on
        // setSupportActionBar having run just above.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = findViewById(R.id.adView);

        coordinatorLayout = findViewById(R.id.coordinator_lyt);

        progressBar = findViewById(R.id.item_progress_bar);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        // Started before any request so the placeholder shows while page one loads.
        shimmerContainer.startShimmer();

        swipeLayout = findViewById(R.id.swipe_layout);

        noItemText = findViewById(R.id.tv_noitem);


        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(layoutManager);

        // Must match the three columns of the GridLayoutManager above so the decoration spaces the
        // same columns; 8 dp is converted to pixels for the screen density.
        int spanCount = 3;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, DimenUtil.dpToPx(this, 8), true));
        // Tells RecyclerView that adapter changes do not alter its own size, so each notify does
        // not re-measure it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter gets the shared items list together with the result of AccessChecker.check
        // on the view model.
        adapter = new ImageAlbumAdapter(this, items, AccessChecker.check(viewModel));
        recyclerView.setAdapter(adapter);

        // Loads the next page once the list can no longer scroll down.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the last row is in view or the list cannot
                // scroll at all. This callback fires on every scroll-state change, so the loading
                // flag keeps a second request from starting while one is pending.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!loading) {
                        // page is raised before the request so the callbacks see the number being
                        // loaded. For example, after page 1, reaching the end sends page 2; if
                        // that fails, page drops back to 1 and the next end sends 2 again.
                        page++;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        // Same dispatch as loadCurrentPage, repeated inline with the raised page.
                        if (itemId == null)
                            fetchMovies(page);
                        else {
                            if (itemType.equals("country"))
                                fetchMoviesByCountry(itemId,page);
                            else if(itemType.equalsIgnoreCase("star"))
                                fetchMoviesByStar(itemId,page);
                            else
                                fetchMoviesByGenre(itemId, page);
                        }
                    }
                }
            }
        });

        // Read after the listener is registered; scroll callbacks arrive on the main thread only
        // after onCreate returns, so the listener sees these values.
        itemId = getIntent().getStringExtra("id");
        itemType = getIntent().getStringExtra("type");
        // Without a connection no request is made: the message is set, the shimmer is stopped and
        // the container is shown, while page stays 1.
        if (new NetworkChecker(ItemMovieActivity.this).isConnected()) {
            loadCurrentPage();
        } else {
            noItemText.setText(getString(R.string.no_internet));
            shimmerContainer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancelling the last call routes it to onFailure, which returns early on
                // isCanceled, so none of its rows reach the freshly cleared list.
                if (pageCall != null) pageCall.cancel();
                coordinatorLayout.setVisibility(View.GONE);
                // Page one is requested again, and items are cleared before the request so its
                // rows start a new list; the new call's reply resets loading.
                page = 1;
                items.clear();
                recyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                if (new NetworkChecker(ItemMovieActivity.this).isConnected()) {
                    loadCurrentPage();
                } else {
                    noItemText.setText(getString(R.string.no_internet));
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    // The offline branch must stop the refresh spinner itself because no callback
                    // will run.
                    swipeLayout.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs last, after adView has been looked up.
        setupAds();
    }

    // Without an id the plain movie list is loaded; otherwise the type picks the filter.
    private void loadCurrentPage() {
        if(itemId == null)
            fetchMovies(page);
        else {
            if (itemType.equals("country"))
                fetchMoviesByCountry(itemId,page);
            else if (itemType.equalsIgnoreCase("star"))
                fetchMoviesByStar(itemId, page);
            else
                fetchMoviesByGenre(itemId, page);
        }
    }

    /**
     * Hooks the ad container and the ad data observer up to a catalog view model.
     */
    private void setupAds() {
        // Same instance as viewModel, because ViewModelProvider returns one instance per owner and
        // class.
        CatalogViewModel vm = new ViewModelProvider(this).get(CatalogViewModel.class);
        new AdBannerBinder(this, this, adView, vm).bind();
        new DataObserver(this, this, vm).observe();
    }

    /**
     * Requests one page of the star listing for the given id; reply handling matches the other
     * fetch methods.
     */
    private void fetchMoviesByStar(String id, int page) {
        Call<MoviesResponse> call = RetrofitClient.getClient().create(ContentService.class).getMoviesByStar(AppConfig.apiKey, id, page);
        // Stored before enqueue so a refresh can cancel it; it replaces any earlier call, so only
        // the newest call can be cancelled.
        pageCall = call;
        call.enqueue(new Callback<MoviesResponse>() {
            @Override
            public void onResponse(Call<MoviesResponse> call, Response<MoviesResponse> response) {
                // Only status 200 counts as success; any other code, such as 204 or 500, takes the
                // error branch and adds no rows.
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // The page's rows come from the body of the 200 reply and are appended below
                    // in the order the server sent them.
                    List<ContentItemDto> result = response.body().getMovies();
                    // The message shows only for an empty first page. An empty later page hides
                    // it, adds nothing and keeps its number, so the next end of list asks for the
                    // following one (empty page 3, then page 4).
                    if(result.size() == 0 && page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        coordinatorLayout.setVisibility(View.GONE);

                    for (int i = 0; i < result.size(); i++) {
                        ContentItemDto movie = result.get(i);
                        MovieDetails media = new MovieDetails();
                        media.setDescription(movie.getDescription());
                        // The genre field receives the thumbnail URL built with the token from
                        // ConfigStore, which is read once per row.
                        media.setGenre(ImageUrlBuilder.build(movie.getThumbnail(), ConfigStore.getToken(ItemMovieActivity.this.getApplicationContext())));
                        media.setYear(movie.getYear());
                        media.setDirector(movie.getDirector());
                        media.setPoster(movie.getPoster());
                        // Type "1" marks a TV series.
                        media.setCountry(movie.getType().equals("1") ? "tvseries" : "movie");
                        media.setTitle(movie.getTitle());
                        // Rows are appended, so pages pile up in the order their replies arrive.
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
                    // An error on a later page keeps the rows already loaded visible, and that page
                    // is asked for again at the next end of the list.
                    if (page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        ItemMovieActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call<MoviesResponse> call, Throwable t) {
                // A call cancelled by a refresh ends here too and changes nothing.
                if (call.isCanceled()) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                // Handled like an error reply: page one shows the message, and a later page number
                // is taken back.
                if (page == 1)
                    coordinatorLayout.setVisibility(View.VISIBLE);
                else
                    ItemMovieActivity.this.page--;
            }
        });
    }

    /**
     * Requests one page of the genre listing for the given id; its callbacks handle replies
     * exactly as the star listing does.
     */
    private void fetchMoviesByGenre(String id, int page) {
        Call<MoviesResponse> call = RetrofitClient.getClient().create(ContentService.class).getMoviesByGenre(AppConfig.apiKey, id, page);
        pageCall = call;
        call.enqueue(new Callback<MoviesResponse>() {
            @Override
            public void onResponse(Call<MoviesResponse> call, Response<MoviesResponse> response) {
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    List<ContentItemDto> result = response.body().getMovies();
                    // ItemMovieActivity.this.page names the field, because the parameter of the
                    // same name hides it inside this method.
                    if(result.size() == 0 && ItemMovieActivity.this.page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        coordinatorLayout.setVisibility(View.GONE);
                    for (int i = 0; i < result.size(); i++) {
                        ContentItemDto movie = result.get(i);
                        MovieDetails media = new MovieDetails();
                        media.setDescription(movie.getDescription());
                        media.setGenre(ImageUrlBuilder.build(movie.getThumbnail(), ConfigStore.getToken(ItemMovieActivity.this.getApplicationContext())));
                        media.setYear(movie.getYear());
                        media.setDirector(movie.getDirector());
                        media.setPoster(movie.getPoster());
                        media.setCountry(movie.getType().equals("1") ? "tvseries" : "movie");
                        media.setTitle(movie.getTitle());
                        items.add(media);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    if (ItemMovieActivity.this.page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        ItemMovieActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call<MoviesResponse> call, Throwable t) {
                if (call.isCanceled()) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                if (ItemMovieActivity.this.page == 1)
                    coordinatorLayout.setVisibility(View.VISIBLE);
                else
                    ItemMovieActivity.this.page--;
            }
        });
    }

    /**
     * Requests one page of the country listing for the given id, with the same reply handling as
     * the other fetch methods.
     */
    private void fetchMoviesByCountry(String id, int page) {
        Call<MoviesResponse> call = RetrofitClient.getClient().create(ContentService.class).getMoviesByCountry(AppConfig.apiKey, id, page);
        pageCall = call;
        call.enqueue(new Callback<MoviesResponse>() {
            @Override
            public void onResponse(Call<MoviesResponse> call, Response<MoviesResponse> response) {

                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    List<ContentItemDto> result = response.body().getMovies();
                    if(result.size() == 0 && ItemMovieActivity.this.page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        coordinatorLayout.setVisibility(View.GONE);

                    for (int i = 0; i < result.size(); i++) {
                        ContentItemDto movie = result.get(i);
                        MovieDetails media = new MovieDetails();
                        media.setDescription(movie.getDescription());
                        media.setGenre(ImageUrlBuilder.build(movie.getThumbnail(), ConfigStore.getToken(ItemMovieActivity.this.getApplicationContext())));
                        media.setYear(movie.getYear());
                        media.setDirector(movie.getDirector());
                        media.setPoster(movie.getPoster());
                        media.setCountry(movie.getType().equals("1") ? "tvseries" : "movie");
                        media.setTitle(movie.getTitle());
                        items.add(media);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    if (ItemMovieActivity.this.page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        ItemMovieActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call<MoviesResponse> call, Throwable t) {
                if (call.isCanceled()) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                if (ItemMovieActivity.this.page == 1)
                    coordinatorLayout.setVisibility(View.VISIBLE);
                else
                    ItemMovieActivity.this.page--;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the up arrow is handled; finish closes this screen, and every other item goes to
        // the superclass.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unfiltered listing used when no "id" extra was given; its callbacks work like those of the
     * filtered fetches.
     */
    private void fetchMovies(int page) {
        ContentService api = RetrofitClient.getClient().create(ContentService.class);
        Call<MoviesResponse> call = api.getMovies(AppConfig.apiKey, page);
        pageCall = call;
        call.enqueue(new Callback<MoviesResponse>() {
            @Override
            public void onResponse(Call<MoviesResponse> call, Response<MoviesResponse> response) {
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    List<ContentItemDto> result = response.body().getMovies();
                    if(result.size() == 0 && ItemMovieActivity.this.page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        coordinatorLayout.setVisibility(View.GONE);
                    for (int i = 0; i < result.size(); i++) {
                        ContentItemDto movie = result.get(i);
                        MovieDetails media = new MovieDetails();
                        media.setDescription(movie.getDescription());
                        media.setGenre(ImageUrlBuilder.build(movie.getThumbnail(), ConfigStore.getToken(ItemMovieActivity.this.getApplicationContext())));
                        media.setYear(movie.getYear());
                        media.setDirector(movie.getDirector());
                        media.setPoster(movie.getPoster());
                        media.setCountry(movie.getType().equals("1") ? "tvseries" : "movie");
                        media.setTitle(movie.getTitle());
                        items.add(media);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    if (ItemMovieActivity.this.page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        ItemMovieActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call<MoviesResponse> call, Throwable t) {
                if (call.isCanceled()) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                if (ItemMovieActivity.this.page == 1)
                    coordinatorLayout.setVisibility(View.VISIBLE);
                else
                    ItemMovieActivity.this.page--;
            }
        });
    }

}
