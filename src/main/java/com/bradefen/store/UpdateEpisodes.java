/*
 * Shows a three-column grid of TV series episodes fetched page by page from TvSeriesService,
 * adding each page when the user reaches the end of the list. loadEpisodes enqueues one page, maps
 * its items into the shared episodes list the adapter reads, and resets the loading flag and
 * progress views. The scroll listener advances page, and pull-to-refresh cancels the pending call
 * and starts again from page 1. The empty view shows for an empty or failed first page, and with a
 * no-internet message when offline. A CatalogViewModel also drives an ad banner and a data
 * observer.
 */
package com.bradefen.store;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.bradefen.store.network.RetrofitClient;

import dto.ContentItemDto;

import java.util.ArrayList;
import java.util.List;

import api.TvSeriesService;

import utils.AccessChecker;
import utils.ThemeUtil;
import utils.DimenUtil;
import utils.GridSpacingItemDecoration;
import utils.ImageUrlBuilder;
import utils.NetworkChecker;

import helpers.AdBannerBinder;
import helpers.DataObserver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapters.ImageAlbumAdapter;

import viewmodels.CatalogViewModel;

public class UpdateEpisodes extends AppCompatActivity {



    /**
     * This flag is set only by the scroll listener and reset on every response path but that of a
     * call a refresh cancelled. It stops repeated scroll events from requesting the same page twice.
     */
    private boolean loading = false;
    private ProgressBar progressBar;
    /**
     * Number of the last page requested, starting at 1; raised by the scroll listener before the
     * call and lowered again when a later page fails.
     */
    private int page =1;
    /** The last page call; a refresh cancels it so that its rows are not added to the new list. */
    private Call<List<ContentItemDto>> pageCall;
    /**
     * Owned by this activity and handed to the adapter, which reads it directly; each change here
     * is followed by notifyDataSetChanged.
     */
    private List<MovieDetails> episodes = new ArrayList<>();
    private ImageAlbumAdapter episodeAdapter;
    private RecyclerView episodeList;
    private ShimmerFrameLayout shimmerContainer;
    private SwipeRefreshLayout swipeRefresh;
    private CoordinatorLayout coordinatorLayout;
    private TextView noItemText;
    private CatalogViewModel viewModel;
    private RelativeLayout adContainer;




    /**
     * Requests one page and records the call in pageCall so a refresh can cancel it. The argument
     * is what gets sent, while the callback reads the page field, so the two must match; each
     * caller passes the field.
     */
    private void loadEpisodes(int page){



        TvSeriesService apiService = RetrofitClient.getClient().create(TvSeriesService.class);
        Call<List<ContentItemDto>> call = apiService.getEpisodes(AppConfig.apiKey,page);
        pageCall = call;

        call.enqueue(new Callback<List<ContentItemDto>>() {
            @Override
            public void onResponse(Call<List<ContentItemDto>> call, Response<List<ContentItemDto>> response) {
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // An empty first page shows the empty view; an empty later page adds nothing
                    // and keeps page as it is, so the next end of the list asks for the page after
                    // it.
                    if(response.body().size() == 0 && UpdateEpisodes.this.page == 1){
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }else{
                        coordinatorLayout.setVisibility(View.GONE);
                    }


                    for (int i = 0; i < response.body().size(); i++) {
                        ContentItemDto item = response.body().get(i);
                        MovieDetails movieDetails = new MovieDetails();
                        movieDetails.setDescription(item.getDescription());
                        // Each item is mapped field by field: the genre field holds what
                        // ImageUrlBuilder returns for the thumbnail and the ConfigStore token, and
                        // country is always "tvseries".
                        movieDetails.setGenre(ImageUrlBuilder.build(item.getThumbnail(), config.ConfigStore.getToken(UpdateEpisodes.this)));
                        movieDetails.setCountry("tvseries");
                        movieDetails.setDirector(item.getDirector());
                        movieDetails.setYear(item.getYear());
                        movieDetails.setTitle(item.getTitle());
                        movieDetails.setPoster(item.getPoster());
                        episodes.add(movieDetails);
                    }

                    // Rows are appended, so after page 2 arrives the list holds pages 1 and 2 in
                    // order.
                    episodeAdapter.notifyDataSetChanged();




                }else{
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // After a failed later page, the items already shown stay in place and that page
                    // is asked for again at the next end of the list; only a failed first page
                    // shows the empty view.
                    if(UpdateEpisodes.this.page == 1){
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }else{
                        UpdateEpisodes.this.page--;
                    }
                }
            }



            @Override
            public void onFailure(Call<List<ContentItemDto>> call, Throwable t) {
                // A call cancelled by a refresh ends here too and changes nothing.
                if (call.isCanceled()) return;

                loading = false;
                progressBar.setVisibility(View.GONE);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                if(UpdateEpisodes.this.page == 1){
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }else{
                    // Same rollback as a non-200 reply: if page 3 fails, page goes back to 2, so
                    // the next end of the list raises it to 3 and requests it again.
                    UpdateEpisodes.this.page--;
                }



            }
        });


    }

    private void initObservers() {
        // Gets the same instance as the viewModel field, since ViewModelProvider returns one
        // instance per owner and class; it must run after adContainer is bound, because the banner
        // binder receives it.
        CatalogViewModel vm = new ViewModelProvider(this).get(CatalogViewModel.class);
        new AdBannerBinder(this, this, adContainer, vm).bind();
        new DataObserver(UpdateEpisodes.this, this, vm).observe();
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        utils.ThemeUtil.applyTheme(this);
        // Check if dark mode is enabled via SharedPreferences
        boolean darkMode = getSharedPreferences("push", MODE_PRIVATE).getBoolean("dark", false);

        // Apply the theme before calling super.onCreate() and setContentView()
        setTheme(darkMode ? R.style.AppThemeDark : R.style.AppThemeLight);

        // Now, call super.onCreate() and setContentView() with the chosen theme
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_series);
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(!darkMode ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black_window_light));

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);





        // Obtained before the adapter is built, because the login requirement is read from it
        // once, when the adapter is constructed.
        viewModel = new ViewModelProvider(UpdateEpisodes.this).get(CatalogViewModel.class);

        adContainer = findViewById(R.id.adView);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        shimmerContainer.startShimmer();
        swipeRefresh = findViewById(R.id.swipe_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        noItemText = findViewById(R.id.tv_noitem);




        episodeList = findViewById(R.id.recyclerView);
        // Three columns, matching the three spans given to the spacing decoration; 12 dp is
        // converted to pixels for the current screen density.
        episodeList.setLayoutManager(new GridLayoutManager(UpdateEpisodes.this,3));
        episodeList.addItemDecoration(new utils.GridSpacingItemDecoration(3, utils.DimenUtil.dpToPx(UpdateEpisodes.this,12), true));
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
        episodeAdapter = new ImageAlbumAdapter(UpdateEpisodes.this,episodes,AccessChecker.isLoginRequired(viewModel));
        episodeList.setAdapter(episodeAdapter);
        episodeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the list can no longer scroll down
                if(!recyclerView.canScrollVertically(1)){
                    if(!loading){
                        page++;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadEpisodes(page);
                    }
                }
            }
        });


        // When offline at start, no request is made, page stays 1 and the no-internet text shows
        // in the empty view; a pull-to-refresh tries again.
        if(new utils.NetworkChecker(UpdateEpisodes.this).isConnected()){
            loadEpisodes(page);
        }else{
            noItemText.setText(getString(R.string.no_internet));
            shimmerContainer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancelling first stops a late reply for the old list from being appended after
                // the clear; that call's callback then returns early in onFailure.
                if (pageCall != null) pageCall.cancel();
                coordinatorLayout.setVisibility(View.GONE);
                // Reset before loadEpisodes, because the callback reads the page field to choose
                // between the empty view and the rollback.
                page =1;
                episodes.clear();
                episodeList.removeAllViews();
                episodeAdapter.notifyDataSetChanged();


                if(new NetworkChecker(UpdateEpisodes.this).isConnected()){
                    loadEpisodes(page);
                }else{
                    noItemText.setText(getString(R.string.no_internet));
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        initObservers();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
