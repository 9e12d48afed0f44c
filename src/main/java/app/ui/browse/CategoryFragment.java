/*
 * Shows a three-column grid of catalog items fetched page by page with Retrofit. It has
 * pull-to-refresh, a shimmer placeholder while the first page loads, and a search header that
 * slides away as the list scrolls down. onCreateView takes the host MainActivity and an
 * activity-scoped CatalogViewModel. onViewCreated then runs initViews, which binds the views,
 * builds the adapter over the items list and starts the first load unless offline. loadItems
 * enqueues one request per page, and its callback maps each returned row into a MovieDetails,
 * appends it to items and tells the adapter. The scroll listener, the refresh listener and the
 * callbacks share the paging state held in page, loadingMore and pageCall.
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

import app.adapters.ImageAlbumAdapter;

import java.util.ArrayList;
import java.util.List;

import dto.ContentItemDto;

import api.ContentService;

import util.AppPrefs;
import utils.DimenUtil;
import utils.GridSpacingItemDecoration;
import utils.ImageUrlBuilder;
import utils.AccessChecker;
import utils.NetworkChecker;

import helpers.AdBannerBinder;
import helpers.DataObserver;

import config.ConfigStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodels.CatalogViewModel;

public class CategoryFragment extends Fragment {

    private String searchQuery =null;


    private MainActivity activity;
    private LinearLayout searchRootLayout;

    private CardView searchBar;

    private ImageView menuButton;
    private ImageView searchButton;
    private TextView pageTitleText;

    private AppPrefs prefs;
    private ShimmerFrameLayout shimmerContainer;
    private ProgressBar progressBar;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView recyclerView;
    private TextView noItemText;
    private SwipeRefreshLayout swipeLayout;
    private ImageAlbumAdapter adapter;
    /**
     * The list the adapter was built over. Rows are only added to it and cleared in place, and the
     * field is never reassigned, so the adapter keeps seeing the same list object.
     */
    private List<MovieDetails> items = new ArrayList<>();
    /**
     * Blocks a second page request while one is in flight; set when a page is requested and
     * cleared on every callback path but that of a call a refresh cancelled.
     */
    private boolean loadingMore = false;
    /**
     * The last page asked for, starting at 1. The scroll listener raises it before a request, and
     * the callbacks lower it again when a later page fails.
     */
    private int page = 1;
    /** The last page call; a refresh cancels it so that its rows are not added to the new list. */
    private Call<MoviesResponse> pageCall;
    private int offset = 0;

    /**
     * Set only by animateHeader to skip a move to the state the header is already in. showHeader
     * below is the scroll listener's own record, and both flip together on each toggle.
     */
    boolean headerHidden = false;
    /**
     * Sum of dy since the last header toggle, counted only in the direction that would cause the
     * next toggle. onScrolled compares it with 20 and -20 pixels.
     */
    private int scrollOffset = 0;
    private boolean showHeader = true;
    private CatalogViewModel viewModel;
    private RelativeLayout adContainer;
    private void initViews(View root) {
        // The fragment outlives its view (back from another page): start again from page 1.
        page = 1;
        items.clear();
        prefs = new AppPrefs();

        adContainer = root.findViewById(R.id.adView);
        progressBar = root.findViewById(R.id.item_progress_bar);
        shimmerContainer = root.findViewById(R.id.shimmer_view_container);
        // The shimmer runs until a load ends. Every callback path that reaches the views, and the
        // offline branch, stop it and hide it.
        shimmerContainer.startShimmer();

        swipeLayout = root.findViewById(R.id.swipe_layout);
        coordinatorLayout = root.findViewById(R.id.coordinator_lyt);
        noItemText = root.findViewById(R.id.tv_noitem);

        searchRootLayout = root.findViewById(R.id.search_root_layout);
        searchBar = root.findViewById(R.id.search_bar);
        menuButton = root.findViewById(R.id.bt_menu);
        pageTitleText = root.findViewById(R.id.page_title_tv);
        searchButton = root.findViewById(R.id.search_iv);

        recyclerView = root.findViewById(R.id.recyclerView);
        // Three columns. The spacing decoration gets the same column count and a spacing of 0 dp
        // converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.toPx(getActivity(), 0), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The access flag is evaluated once, here, from the activity-scoped view model set in
        // onCreateView. The adapter keeps that result for the life of this view.
        adapter = new ImageAlbumAdapter(getContext(), items, AccessChecker.hasAccess(viewModel));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on any scroll state change while the list can't scroll further down.
                // Example: at the end of page 2, page becomes 3 and loadingMore blocks further
                // requests until that callback. page goes up even when the last page came back
                // empty, so each later attempt asks for a higher page; a page that failed is taken
                // back and asked for again.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!loadingMore) {
                        // Hides the empty-state view so it does not stay over the list while the
                        // next page loads.
                        coordinatorLayout.setVisibility(View.GONE);
                        page++;
                        loadingMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadItems(page);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down → hide header
                if (scrollOffset > 20 && showHeader) {
                    animateHeader(true);
                    showHeader = false;
                    scrollOffset = 0;
                }
                // Scrolling up → show header
                else if (scrollOffset < -20 && !showHeader) {
                    animateHeader(false);
                    showHeader = true;
                    scrollOffset = 0;
                }

                // Accumulate scroll only if it matches the current direction
                if ((showHeader && dy > 0) || (!showHeader && dy < 0)) {
                    scrollOffset += dy;
                }
            }
        });
        // The first page loads only when connected. Offline, the empty view shows the no-internet
        // text and the shimmer stops.
        if (new NetworkChecker(getContext()).isConnected()) {
            loadItems(page);
        } else {
            noItemText.setText(getResources().getString(R.string.no_internet));
            shimmerContainer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancelling first keeps the old call's rows out of the fresh list. Then page and
                // items are reset and the grid is redrawn empty before page 1 is requested.
                if (pageCall != null) pageCall.cancel();
                coordinatorLayout.setVisibility(View.GONE);
                page = 1;
                items.clear();
                recyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                if (new NetworkChecker(getContext()).isConnected()) {
                    loadItems(page);
                } else {
                    noItemText.setText(getResources().getString(R.string.no_internet));
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    // No request is made, so no callback will stop the swipe spinner; it is
                    // stopped here.
                    swipeLayout.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        setupObservers();
    }

    private void setupObservers() {
        // This provider is scoped to the fragment, so it yields a different CatalogViewModel from
        // the activity-scoped field, which this local name hides.
        CatalogViewModel viewModel = new ViewModelProvider(this).get(CatalogViewModel.class);
        new AdBannerBinder(activity, this, adContainer, viewModel).bind();
        new DataObserver(activity, this, viewModel).observe();
    }

    private void animateHeader(boolean up) {
        // Returns early when the header is already in the asked state, so repeated calls start no
        // new animation.
        if ((headerHidden && up) || (!headerHidden && !up)) return;
        headerHidden = up;

        // Moving up by twice the header height takes it off screen; for example, a height of 120
        // px gives translationY -240. A value of 0 brings it back.
        int targetTranslation = up ? -searchRootLayout.getHeight() * 2 : 0;

        // Use a single animation
        searchRootLayout.animate()
                .translationY(targetTranslation)
                .setStartDelay(100)
                .setDuration(300)
                .start();
    }

    private void loadItems(int page) {
        // Each call creates the service from RetrofitClient.getClient() and passes the API key,
        // the fixed string and this page number.
        Call<MoviesResponse> call = RetrofitClient.getClient()
                .create(ContentService.class)
                .getContents(AppConfig.apiKey, "73", page);
        // Stored before enqueue so that a refresh, even one right away, can cancel this exact
        // call.
        pageCall = call;

        call.enqueue(new Callback<MoviesResponse>() {
            @Override
            public void onResponse(Call<MoviesResponse> call, Response<MoviesResponse> response) {
                // Only status 200 counts as success. Any other code takes the else branch and is
                // handled like a failure.
                if (response.code() == 200) {
                    loadingMore = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    List<ContentItemDto> tempItems = response.body().getMovies();
                    // Here page is this call's parameter, not the field. The empty-view check
                    // therefore uses the page this response belongs to, even if the field has
                    // moved on since.
                    if(tempItems.size() == 0 && page == 1){
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }else{
                        coordinatorLayout.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < tempItems.size(); i++) {
                        ContentItemDto item = tempItems.get(i);
                        MovieDetails movie = new MovieDetails();
                        movie.setDescription(item.getDescription());

                        String thumbnail = item.getThumbnail();

                        // The shown title (thumbnail, via ImageUrlBuilder) goes in the genre field
                        // and the type label in the country field, where MovieDetails readers look.
                        movie.setGenre(ImageUrlBuilder.build(thumbnail , ConfigStore.getToken(getContext())));
                        movie.setYear(item.getYear());
                        movie.setDirector(item.getDirector());
                        movie.setPoster(item.getPoster());
                        // Type "1" maps to tvseries, and any other value maps to movie. getType()
                        // must not return null, or equals throws.
                        movie.setCountry(item.getType().equals("1")?"tvseries":"movie");
                        movie.setTitle(item.getTitle());
                        items.add(movie);
                    }
                    // One full refresh after the loop redraws the grid with all the appended rows.
                    adapter.notifyDataSetChanged();
                }else{
                    loadingMore = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // A failed first page shows the empty view. A failed later page steps the
                    // field back: with the field at 3, a 500 reply sets it to 2, and the next time
                    // the list reaches the bottom page 3 is asked for again.
                    if (page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        CategoryFragment.this.page--;
                }

            }

            @Override
            public void onFailure(Call<MoviesResponse> call, Throwable t) {
                // A call cancelled by a refresh ends here too and changes nothing.
                if (call.isCanceled()) return;
                loadingMore = false;
                progressBar.setVisibility(View.GONE);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                // Same rule as a non-200 reply: the empty view for page 1, otherwise the field
                // page goes back by one.
                if (page == 1)
                    coordinatorLayout.setVisibility(View.VISIBLE);
                else
                    CategoryFragment.this.page--;
            }
        });
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever getActivity() returns must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) getActivity(); // to use method of MainActivity
        // Activity-scoped, so other fragments of the same activity get this same instance. It is
        // set here, before onViewCreated calls initViews, which reads it.
        viewModel = new ViewModelProvider(getActivity()).get(CatalogViewModel.class);
        View view = inflater.inflate(R.layout.fragment_lugyicar, null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onViewCreated, so the buttons bound in initViews exist here. Each
        // start sets the listeners again, replacing the previous ones.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.openMenu();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.openSearch();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        pageTitleText.setText(getResources().getString(R.string.lugyicar));

        // Only dark mode swaps colours and icons. In light mode the layout's own values stay.
        if (activity.isDarkMode) {
            pageTitleText.setTextColor(activity.getResources().getColor(R.color.white));
            searchBar.setCardBackgroundColor(activity.getResources().getColor(R.color.black_window_light));
            menuButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_menu));
            searchButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_search_white));
        }
    }
};
