/*
 * Shows live TV channels in a vertical list loaded with one Retrofit request. It has
 * pull-to-refresh, a shimmer placeholder while loading, and a search header that slides away on
 * scroll-down. onViewCreated reads the activity-scoped CatalogViewModel and its session before
 * calling initViews, because the adapter is built with that view model and the showAds flag.
 * loadChannels appends the reply to items and tells the adapter, or shows the empty view with an
 * error text on a bad status or a failure. A refresh cancels the running call through
 * channelsCall, clears the list and loads again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bradefen.store.AppConfig;
import com.bradefen.store.MainActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.network.RetrofitClient;

import app.adapters.LiveTvCategoryAdapter;
import app.config.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

import api.LiveTvService;

import data.ChannelItem;

import util.AppPrefs;
import util.MessageDialog;
import utils.NetworkChecker;

import helpers.AdBannerBinder;
import helpers.DataObserver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodels.CatalogViewModel;

public class LiveTvFragment extends Fragment {
    private MainActivity activity;
    private LinearLayout searchRootLayout;

    private CardView searchBar;

    private ImageView menuButton;
    private  ImageView searchButton;

    private TextView pageTitleText;

    private LiveTvCategoryAdapter adapter;
    /**
     * The list the adapter holds. It is cleared and appended in place and never reassigned.
     */
    private List<ChannelItem> items = new ArrayList<>();
    /** The last channel call; a refresh cancels it so that its reply is not added too. */
    private Call<List<ChannelItem>> channelsCall;

    private CatalogViewModel viewModel;
    private RemoteConfig session;

    /**
     * Accumulates dy toward the 20-pixel toggle in onScrolled. Only movement in the direction of
     * the next toggle is counted.
     */
    private int scrollOffset = 0;
    private boolean showHeader = true;
    /**
     * Handed to the adapter at construction. A boolean is passed by value, so changing this field
     * after initViews would not reach the adapter.
     */
    private boolean showAds = false;

    private AppPrefs prefs;
    private ShimmerFrameLayout shimmerContainer;
    private ProgressBar progressBar;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView recyclerView;
    private TextView noItemText;
    private SwipeRefreshLayout swipeLayout;
    private RelativeLayout adContainer;

    boolean headerHidden = false;

    private void animateHeader(boolean up) {
        // Returns early when the header already has the asked state, so no second animation
        // starts.
        if ((headerHidden && up) || (!headerHidden && !up)) return;
        headerHidden = up;

        // Twice the header height upward takes it off screen; 0 puts it back in place.
        int targetTranslation = up ? -searchRootLayout.getHeight() * 2 : 0;

        // Use a single animation
        searchRootLayout.animate()
                .translationY(targetTranslation)
                .setStartDelay(100)
                .setDuration(300)
                .start();
    }

    private void loadChannels() {
        // The whole channel list comes back in one reply; there is no paging here.
        Call<List<ChannelItem>> call = RetrofitClient.getClient()
                .create(LiveTvService.class)
                .getChannels(AppConfig.apiKey);
        // Kept so that a refresh can cancel this call before starting the next one.
        channelsCall = call;

        call.enqueue(new Callback<List<ChannelItem>>() {
            @Override
            public void onResponse(Call<List<ChannelItem>> call, Response<List<ChannelItem>> response) {
                // The user may have left the screen while the call was running.
                if (!isAdded()) return;
                // Every reply that gets past the isAdded check ends the swipe spinner, the
                // progress bar and the shimmer, whatever its status.
                swipeLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                if (response.code() == 200) {
                    // addAll adds to whatever items already holds, which is why onRefresh clears
                    // it first. A 200 reply with an empty list shows the empty view without
                    // notifying the adapter.
                    items.addAll(response.body());
                    if(items.size() == 0){
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }else{
                        adapter.notifyDataSetChanged();
                    }

                }else{
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    // A non-200 status sets the error text and also opens a MessageDialog. A
                    // network failure, below, only sets the text.
                    noItemText.setText(getResources().getString(R.string.something_went_text));
                    new MessageDialog(activity).show("Something went wrong...");
                }

            }

            @Override
            public void onFailure(Call<List<ChannelItem>> call, Throwable t) {
                // A cancelled call (see onRefresh) ends here too, and its screen is loading again.
                if (!isAdded() || call.isCanceled()) return;
                swipeLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);
                noItemText.setText(getResources().getString(R.string.something_went_text));
                t.printStackTrace();
            }
        });

    }

    private void initViews(View root) {
        adContainer = root.findViewById(R.id.adView);

        prefs = new AppPrefs();

        shimmerContainer = root.findViewById(R.id.shimmer_view_container);
        // Every branch that ends loading (success, error, failure, offline) also calls stopShimmer() on this
        // container and hides it.
        shimmerContainer.startShimmer();

        progressBar = root.findViewById(R.id.item_progress_bar);
        swipeLayout = root.findViewById(R.id.swipe_layout);
        coordinatorLayout = root.findViewById(R.id.coordinator_lyt);
        noItemText = root.findViewById(R.id.tv_noitem);

        searchRootLayout = root.findViewById(R.id.search_root_layout);
        searchBar = root.findViewById(R.id.search_bar);
        menuButton = root.findViewById(R.id.bt_menu);
        pageTitleText = root.findViewById(R.id.page_title_tv);
        searchButton = root.findViewById(R.id.search_iv);

        recyclerView = root.findViewById(R.id.recyclerView);
        // Uses the host activity as context; that field is set in onCreateView, which runs before
        // this.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter receives the view model and showAds as they stand now, which is why
        // onViewCreated sets both before calling initViews.
        adapter = new LiveTvCategoryAdapter(activity, items, viewModel, showAds,"MainActivity");
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
        // Loads only when connected. Offline, the empty view shows the no-internet text and the
        // shimmer stops, with no request made.
        NetworkChecker checker = new NetworkChecker(activity);
        if (checker.isConnected()) {
            loadChannels();
        } else {
            noItemText.setText(getString(R.string.no_internet));
            shimmerContainer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn before refetching, so the addAll in loadChannels
                // starts from nothing; a call still running is cancelled, or its reply would be
                // added as well.
                if (channelsCall != null) channelsCall.cancel();
                coordinatorLayout.setVisibility(View.GONE);
                items.clear();
                // Drops the old rows' views at once; notifyDataSetChanged then lets the adapter
                // rebuild from the empty list.
                recyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                NetworkChecker checker = new NetworkChecker(activity);
                if (checker.isConnected()) {
                    loadChannels();
                } else {
                    noItemText.setText(getString(R.string.no_internet));
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    // No request is made, so the swipe spinner is stopped here instead of in a
                    // callback.
                    swipeLayout.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        setupObservers();
    }

    private void setupObservers() {
        // The fragment is the owner here, so this CatalogViewModel differs from the
        // activity-scoped field, which this local name hides.
        CatalogViewModel viewModel = new ViewModelProvider(this).get(CatalogViewModel.class);
        new AdBannerBinder(activity, this, adContainer, viewModel).bind();
        new DataObserver(activity, this, viewModel).observe();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever getActivity() returns must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) getActivity(); // to use method of MainActivity
        View view = inflater.inflate(R.layout.fragment_livetv, null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onViewCreated, so the buttons bound in initViews exist here. Setting
        // a listener again replaces the old one.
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
        // With the activity as owner, this is the same CatalogViewModel instance other fragments
        // of the activity get.
        viewModel = new ViewModelProvider(getActivity()).get(CatalogViewModel.class);
        session = viewModel.getSession();
        // showAds takes the getMandatoryLogin value from the session's app config. It must be set
        // here, before initViews builds the adapter.
        showAds = session.getAppConfig().getMandatoryLogin();
        initViews(view);
        pageTitleText.setText(getResources().getString(R.string.live_tv));

        // Colours and icons change only in dark mode; otherwise the layout's values stay.
        if (activity.isDarkMode) {
            pageTitleText.setTextColor(activity.getResources().getColor(R.color.white));
            searchBar.setCardBackgroundColor(activity.getResources().getColor(R.color.black_window_light));
            menuButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_menu));
            searchButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_search_white));
        }
    }

};
