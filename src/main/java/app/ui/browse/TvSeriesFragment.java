/*
 * Lists TV series in a three-column grid, loading them page by page through Retrofit, with
 * pull-to-refresh, an empty view and a search header that slides away on scroll. setupViews finds
 * the widgets, installs the scroll and refresh listeners and sends the first loadSeries. Hitting
 * the bottom of the list raises page and loads the next page. Each reply becomes MovieDetails rows
 * appended to the items list the adapter shows. The scroll listener, the refresh handler and the
 * Retrofit callbacks share page, isLoading and pageCall. The host must be a MainActivity.
 */
package app.ui.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.bradefen.store.models.SeriesResponse;
import com.bradefen.store.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import api.TvSeriesService;
import app.adapters.ImageAlbumAdapter;
import config.ConfigStore;
import dto.ContentItemDto;
import helpers.AdBannerBinder;
import helpers.DataObserver;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AccessChecker;
import util.AppPrefs;
import utils.DimenUtil;
import utils.GridSpacingItemDecoration;
import utils.ImageUrlBuilder;
import utils.NetworkChecker;
import viewmodels.CatalogViewModel;

public class TvSeriesFragment extends Fragment {

    private RecyclerView recyclerView;
    private ImageAlbumAdapter adapter;
    /**
     * This one list is given to the adapter at setup and kept for the fragment's life. Loads
     * append to it, refresh clears it, and each change is followed by notifyDataSetChanged.
     */
    private List<MovieDetails> items = new ArrayList<>();

    /**
     * Set when the end of the list triggers a load and cleared by every reply or failure except a
     * cancelled one. It keeps a second scroll stop at the bottom from sending a duplicate request.
     */
    private boolean isLoading = false;
    /**
     * One-based number of the last requested page; a failed later page is taken back. The empty
     * view depends on it being 1.
     */
    private int page = 1;
    /** The last page call; a refresh cancels it so that its rows are not added to the new list. */
    private Call<SeriesResponse> pageCall;
    private MainActivity activity;
    private ProgressBar progressBar;
    private ShimmerFrameLayout shimmerLayout;
    private SwipeRefreshLayout swipeRefresh;
    private CoordinatorLayout coordinatorLayout;
    private CatalogViewModel viewModel;

    private AppPrefs prefs;
    private TextView emptyText;
    private RelativeLayout adContainer;

    private LinearLayout searchRoot;
    private CardView searchBar;
    private ImageView menuButton;
    private TextView pageTitle;
    private ImageView searchButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment relies on MainActivity for openMenu, openSearch, isDark and the helper
        // constructors, so another host fails at this cast.
        activity = (MainActivity) getActivity();
        // Scoped to the activity, so this is the instance any fragment of the same activity gets.
        // Only AccessChecker reads it, when the adapter is created.
        viewModel = new ViewModelProvider(getActivity()).get(CatalogViewModel.class);
        View view = inflater.inflate(R.layout.fragment_tvseries, null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The buttons exist by now, because onViewCreated, which runs before onStart, calls
        // setupViews. Listeners set on a later start replace these ones.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openMenu();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openSearch();
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews has to come first, since the title, search bar and buttons used below are
        // assigned there.
        setupViews(view);

        pageTitle.setText(getResources().getString(R.string.tv_series));
        // The header is recoloured only for the dark theme; in the light theme it keeps its
        // inflated look.
        if (activity.isDark){
            pageTitle.setTextColor(activity.getResources().getColor(R.color.white));
            searchBar.setCardBackgroundColor(activity.getResources().getColor(R.color.black_window_light));
            menuButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_menu));
            searchButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_search_white));
        }
    }

    /*************************************************************
     * METHOD : SETUP VIEWS
     * RETURN : Nil
     ***********************************************************/
    private void setupViews(View view) {

        prefs = new AppPrefs();
        adContainer = view.findViewById(R.id.adView);
        progressBar = view.findViewById(R.id.item_progress_bar);
        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        // The shimmer keeps running until a reply, a failure or the offline branch below hides it.
        shimmerLayout.startShimmer();
        swipeRefresh = view.findViewById(R.id.swipe_layout);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        emptyText = view.findViewById(R.id.tv_noitem);

        searchRoot = view.findViewById(R.id.search_root_layout);
        searchBar = view.findViewById(R.id.search_bar);
        menuButton = view.findViewById(R.id.bt_menu);
        pageTitle = view.findViewById(R.id.page_title_tv);
        searchButton = view.findViewById(R.id.search_iv);

        recyclerView = view.findViewById(R.id.recyclerView);
        // Three columns, with the decoration given the same count and a spacing of 0 dp.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.dpToPx(getActivity(), 0), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // specify an adapter
        adapter = new ImageAlbumAdapter(getContext(), items, AccessChecker.check(viewModel));
        // The adapter is built with the items list and the AccessChecker result for the
        // activity-scoped model.
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires at any scroll-state change while the list cannot scroll further down.
                // isLoading stops a duplicate until the pending call answers. Example: with pages
                // 1 and 2 loaded, reaching the bottom makes page 3 and calls loadSeries(3).
                if (!recyclerView.canScrollVertically(1) && !isLoading) {
                    // The empty view is hidden while the next page is loading.
                    coordinatorLayout.setVisibility(View.GONE);
                    page++;
                    isLoading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    loadSeries(page);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sum is checked before the current dy is added, so the header flips one
                // callback after the sum passes 20. Example: with the header hidden, dy values of
                // -15 and -10 give -25, and the next call shows it again.
                if (scrollAccumulator > 20 && toolbarVisible) {
                    toggleHeader(true);
                    toolbarVisible = false;
                    scrollAccumulator = 0;
                } else if (scrollAccumulator < -20 && !toolbarVisible) {
                    toggleHeader(false);
                    toolbarVisible = true;
                    scrollAccumulator = 0;
                }
                // Only movement toward the other state is added; scrolling the same way as the
                // current state leaves the sum alone.
                if (toolbarVisible && dy > 0 || !toolbarVisible && dy < 0) {
                    scrollAccumulator += dy;
                }
            }
        });

        NetworkChecker networkChecker = new NetworkChecker(getContext());
        // The first request is sent only when a network is reported. Offline, the empty view shows
        // the no-internet text and no load runs until a refresh.
        if (networkChecker.isNetworkAvailable()) {
            loadSeries(page);
        } else {
            emptyText.setText(getResources().getString(R.string.no_internet));
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old call is cancelled before the list and page are reset, so it cannot
                // append rows or lower page after the reset.
                if (pageCall != null) pageCall.cancel();
                // page must be 1 before loadSeries so the empty-view test in the reply sees the
                // first page.
                page = 1;
                coordinatorLayout.setVisibility(View.GONE);
                items.clear();
                recyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                NetworkChecker networkChecker = new NetworkChecker(getContext());
                if (networkChecker.isNetworkAvailable()) {
                    loadSeries(page);
                }else {
                    emptyText.setText(getResources().getString(R.string.no_internet));
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    // No callback will stop the refresh spinner when offline, so it is stopped
                    // here.
                    swipeRefresh.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        setupViewModel();
    }

    /*************************************************************
     * METHOD : SETUP VIEW MODEL
     * RETURN : Nil
     ***********************************************************/
    private void setupViewModel() {
        // This model is scoped to the fragment, not shared through the activity like the field,
        // and is passed to the ad and data helpers.
        CatalogViewModel viewModel = new ViewModelProvider(TvSeriesFragment.this).get(CatalogViewModel.class);
        new AdBannerBinder(activity, TvSeriesFragment.this, adContainer, viewModel).bind();
        new DataObserver(activity, TvSeriesFragment.this, viewModel).observe();
    }

    /*************************************************************
     * METHOD : TOGGLE HEADER
     * RETURN : Nil
     ***********************************************************/
    boolean headerHidden = false;
    /**
     * Running sum of dy toward the opposite header state, cleared on each flip.
     */
    private int scrollAccumulator = 0;
    /**
     * The header state last asked for by the scroll listener; toggleHeader separately tracks
     * headerHidden.
     */
    private boolean toolbarVisible = true;
    private void toggleHeader(boolean newHideValue) {

        // Repeated requests for the state already set are ignored, so the animation is not
        // restarted.
        if(headerHidden && newHideValue || !headerHidden && !newHideValue)
            return;

        headerHidden = newHideValue;

        // A hidden header moves up by twice its height; for example, 60 px gives -120 px. A shown
        // header moves back to 0.
        int distance = headerHidden ? -(searchRoot.getHeight() * 2) : 0;
        searchRoot.animate()
                .translationY(distance)
                .setStartDelay(100)
                .setDuration(300)
                .start();

    }

    /*************************************************************
     * METHOD : LOAD SERIES LIST
     * RETURN : Nil
     ***********************************************************/
    private void loadSeries(int page) {
        // Each load builds a new service from the shared Retrofit client. The page argument hides
        // the field, which the callbacks read as TvSeriesFragment.this.page.
        TvSeriesService apiService = RetrofitClient.getClient().create(TvSeriesService.class);

        Call<SeriesResponse> call = apiService.getTvSeries(AppConfig.apiKey,page);
        // Replaces any older reference, so refresh can cancel only the newest call.
        pageCall = call;
        call.enqueue(new Callback<SeriesResponse>() {
            @Override
            public void onResponse(Call<SeriesResponse> call, Response<SeriesResponse> response) {
                // Any status other than 200 goes to the error branch.
                if (response.code() == 200) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    SeriesResponse seriesResponse = response.body();
                    List<ContentItemDto> movieDtos = seriesResponse.getItems();


                    // Only an empty first page shows the empty view. An empty later page adds no
                    // rows, and the next end of the list asks for the page after it.
                    if (movieDtos.size() == 0 && TvSeriesFragment.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < movieDtos.size(); i++) {
                        ContentItemDto serDto = movieDtos.get(i);
                        final MovieDetails seriesDetails = new MovieDetails();
                        seriesDetails.setDescription(serDto.getDescription());
                        seriesDetails.setGenre(ImageUrlBuilder.build(serDto.getImagePath(), ConfigStore.getToken(getContext())));
                        // Every row is marked "tvseries" without reading the item's own series
                        // flag, unlike the movie list.
                        seriesDetails.setCountry("tvseries");
                        seriesDetails.setDirector(serDto.getDirector());
                        seriesDetails.setYear(serDto.getYear());
                        seriesDetails.setPoster(serDto.getPoster());
                        seriesDetails.setTitle(serDto.getTitle());
                        items.add(seriesDetails);
                    }
                    // After all rows of the page are added, one full notify rebinds the whole
                    // grid.
                    adapter.notifyDataSetChanged();
                } else {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Errors after page 1 leave the already loaded rows in place, and that page is
                    // asked for again at the next end of the list.
                    if (TvSeriesFragment.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        TvSeriesFragment.this.page--;
                    }

                }
            }

            @Override
            public void onFailure(Call<SeriesResponse> call, Throwable t) {
                // A call cancelled by a refresh ends here too and changes nothing.
                if (call.isCanceled()) return;
                isLoading = false;
                progressBar.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                // Example: a failure on page 4 puts page back to 3, so the next end of the list
                // requests 4 again. On page 1 the empty view is shown and page stays 1.
                if (TvSeriesFragment.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                } else {
                    TvSeriesFragment.this.page--;
                }

            }
        });
    }
}
