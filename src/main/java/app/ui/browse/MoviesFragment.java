/*
 * Shows a three-column grid of catalogue items fetched page by page through Retrofit, with a
 * search header that slides away on scroll, pull-to-refresh and an empty view. setupViews wires
 * the widgets, the scroll listener and the refresh listener, then sends the first loadMovies.
 * Reaching the bottom of the list raises page and calls loadMovies again, and each reply turns its
 * DTOs into MovieDetails rows appended to the items list the adapter shows. The page, isLoading
 * and pageCall fields are shared by the scroll listener, the refresh listener and the Retrofit
 * callbacks, which keep them in step. The host must be a MainActivity, because the fragment casts
 * to it and calls its menu, search and theme members.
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
import com.bradefen.store.models.MoviesResponse;
import com.bradefen.store.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import api.ContentService;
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

public class MoviesFragment extends Fragment {

    private RecyclerView recyclerView;
    private ImageAlbumAdapter adapter;
    /**
     * The list handed to the adapter at setup. Loads append to it and refresh clears it, each
     * followed by notifyDataSetChanged, so the same instance is kept for the fragment's life.
     */
    private List<MovieDetails> items = new ArrayList<>();

    private String searchQuery = null;
    /**
     * True while a later page is in flight. The end-of-list trigger sets it and each callback
     * clears it, except a cancelled one, so repeated scroll-state changes at the bottom send only
     * one request.
     */
    private boolean isLoading = false;
    /**
     * One-based number of the last requested page; a failed later page is taken back. Refresh
     * sets it back to 1, and the empty view is only shown when it is 1.
     */
    private int page = 1;
    /** The last page call; a refresh cancels it so that its rows are not added to the new list. */
    private Call<MoviesResponse> pageCall;
    private int scrollDistance = 0;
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
        // The cast needs the host to be MainActivity. The field is read later for openMenu,
        // openSearch and isDark, and it is passed to the ad and data helpers.
        activity = (MainActivity) getActivity();
        // This model is scoped to the activity, so any fragment of that activity asking for
        // CatalogViewModel gets the same instance. It feeds AccessChecker when the adapter is
        // built.
        viewModel = new ViewModelProvider(getActivity()).get(CatalogViewModel.class);
        View view = inflater.inflate(R.layout.fragment_movies, null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onViewCreated runs before onStart, and setupViews finds these buttons there, so they are
        // set here. Each start attaches the listeners again, replacing the previous ones.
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
        // setupViews must run first, because it assigns pageTitle, searchBar and the buttons used
        // just below.
        setupViews(view);

        pageTitle.setText(getResources().getString(R.string.movie));
        // Only the dark theme changes the header colours and icons here; otherwise they stay as
        // inflated.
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
        // The shimmer runs until the first response, a failure or the offline branch below stops
        // and hides it.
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
        // The grid has three columns, and the spacing decoration gets the same count with a 0 dp
        // gap.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.dpToPx(getActivity(), 0), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // specify an adapter
        adapter = new ImageAlbumAdapter(getContext(), items, AccessChecker.check(viewModel));
        // The adapter receives the items list and the AccessChecker result for the activity-scoped
        // model when it is built.
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, so this
                // test runs at every scroll-state change at the bottom. isLoading blocks a second
                // request until the first one answers. Example: with page 2 shown, hitting the end
                // makes page 3 and sends loadMovies(3).
                if (!recyclerView.canScrollVertically(1) && !isLoading) {
                    coordinatorLayout.setVisibility(View.GONE);
                    page++;
                    isLoading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    loadMovies(page);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sum is tested before this call's dy is added, so the flip happens on the
                // callback after the sum passes 20. Example: with the header shown, dy values of
                // 8, 8 and 8 give 24, and the next onScrolled hides the header and resets the sum
                // to 0.
                if (scrollAccumulator > 20 && toolbarVisible) {
                    toggleHeader(true);
                    toolbarVisible = false;
                    scrollAccumulator = 0;
                } else if (scrollAccumulator < -20 && !toolbarVisible) {
                    toggleHeader(false);
                    toolbarVisible = true;
                    scrollAccumulator = 0;
                }
                // Only scrolling down while shown, or up while hidden, adds to the sum. Movement
                // the other way is ignored rather than subtracted.
                if (toolbarVisible && dy > 0 || !toolbarVisible && dy < 0) {
                    scrollAccumulator += dy;
                }
            }
        });

        NetworkChecker networkChecker = new NetworkChecker(getContext());
        // The first page is requested only when a network is reported. Otherwise the empty view
        // shows the no-internet text, and nothing is requested until a refresh.
        if (networkChecker.isNetworkAvailable()) {
            loadMovies(page);
        } else {
            emptyText.setText(getResources().getString(R.string.no_internet));
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Order matters here. The old call is cancelled before page and items are reset,
                // so a late reply cannot append rows to the new page 1 or step page back.
                if (pageCall != null) pageCall.cancel();
                coordinatorLayout.setVisibility(View.GONE);
                // page is reset before loadMovies runs, so the empty-view test in the callback
                // sees 1.
                page = 1;
                items.clear();
                recyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                NetworkChecker networkChecker = new NetworkChecker(getContext());
                if (networkChecker.isNetworkAvailable()) {
                    loadMovies(page);
                }else {
                    emptyText.setText(getResources().getString(R.string.no_internet));
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    // An offline refresh must stop the spinner itself, since no callback will run.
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
        // This local model is scoped to the fragment, not the activity like the field, and it is
        // the one given to the ad and data helpers.
        CatalogViewModel viewModel = new ViewModelProvider(MoviesFragment.this).get(CatalogViewModel.class);
        new AdBannerBinder(activity, MoviesFragment.this, adContainer, viewModel).bind();
        new DataObserver(activity, MoviesFragment.this, viewModel).observe();
    }

    /*************************************************************
     * METHOD : TOGGLE HEADER
     * RETURN : Nil
     ***********************************************************/
    boolean headerHidden = false;
    /**
     * Sum of recent dy in the direction that would flip the header; each flip resets it to 0.
     */
    private int scrollAccumulator = 0;
    /**
     * The header state the scroll listener last asked for. toggleHeader keeps its own headerHidden
     * flag and ignores repeated requests.
     */
    private boolean toolbarVisible = true;
    private void toggleHeader(boolean newHideValue) {

        // A request that matches the current state returns early, so a repeated hide does not
        // restart the animation.
        if(headerHidden && newHideValue || !headerHidden && !newHideValue)
            return;

        headerHidden = newHideValue;

        // Hiding moves the header up by twice its height; for example, a height of 56 px gives
        // -112 px. Showing moves it back to 0.
        int distance = headerHidden ? -(searchRoot.getHeight() * 2) : 0;
        searchRoot.animate()
                .translationY(distance)
                .setStartDelay(100)
                .setDuration(300)
                .start();

    }

    /*************************************************************
     * METHOD : LOAD MOVIES LIST
     * RETURN : Nil
     ***********************************************************/
    private void loadMovies(int page) {
        // A service is created from the shared Retrofit client on every load. The page parameter
        // hides the field, so the callbacks read MoviesFragment.this.page.
        ContentService apiService = RetrofitClient.getClient().create(ContentService.class);
        Call<MoviesResponse> call = apiService.getMovies(AppConfig.apiKey,page);
        // Only the newest call is kept, for onRefresh to cancel.
        pageCall = call;
        call.enqueue(new Callback<MoviesResponse>() {
            @Override
            public void onResponse(Call<MoviesResponse> call, Response<MoviesResponse> response) {
                // Only code 200 counts as success; any other code takes the error branch below.
                if (response.code() == 200) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    MoviesResponse moviesResponse = response.body();
                    List<ContentItemDto> movieDtos = moviesResponse.getItems();
                    // The empty view shows only for an empty first page. An empty later page adds
                    // nothing, and with isLoading cleared the next end of the list asks for the
                    // page after it.
                    if (movieDtos.size() == 0 && MoviesFragment.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < movieDtos.size(); i++) {
                        ContentItemDto movieDto = movieDtos.get(i);
                        final MovieDetails movieDetails = new MovieDetails();
                        movieDetails.setDescription(movieDto.getDescription());
                        // The genre field carries the shown title: the image path (the thumbnail)
                        // read through ImageUrlBuilder with the stored key.
                        movieDetails.setGenre(ImageUrlBuilder.build(movieDto.getImagePath(), ConfigStore.getToken(getContext())));
                        movieDetails.setYear(movieDto.getYear());
                        // The country slot holds the item kind. This default "movie" is replaced
                        // below by the value chosen from getIsTvSeries.
                        movieDetails.setCountry("movie");
                        movieDetails.setDirector(movieDto.getDirector());
                        movieDetails.setPoster(movieDto.getPoster());
                        String movieType = "movie";
                        // Only the exact string "1" marks a series; any other value keeps "movie".
                        if (movieDto.getIsTvSeries().equals("1")) {
                            movieType = "tvseries";
                        }
                        movieDetails.setCountry(movieType);
                        movieDetails.setTitle(movieDto.getTitle());
                        items.add(movieDetails);
                    }
                    // A single full notify after the whole batch is added makes the adapter rebind
                    // every row, not only the new ones.
                    adapter.notifyDataSetChanged();
                } else {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // A failed later page keeps the existing rows and shows no empty view; it is
                    // asked for again at the next end of the list.
                    if (MoviesFragment.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        MoviesFragment.this.page--;
                    }
                }
            }

            // A network failure resets the same loading state as a non-200 response. A call
            // cancelled by a refresh ends here too and changes nothing.
            @Override
            public void onFailure(Call<MoviesResponse> call, Throwable t) {
                if (call.isCanceled()) return;
                isLoading = false;
                progressBar.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                // Example: if page 3 fails, page goes back to 2, and the next end of the list asks
                // for 3 again. A failed first page leaves page at 1 and shows the empty view.
                if (MoviesFragment.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                } else {
                    MoviesFragment.this.page--;
                }
            }
        });
    }

}
