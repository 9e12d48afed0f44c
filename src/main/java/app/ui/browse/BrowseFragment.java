/*
 * Shows the home screen's sections. onViewCreated wires the views, subscribes to the cached home
 * content and starts a fetch. A successful fetch is only stored through the repository and is
 * never drawn directly. The lists are drawn only by showContent, which the observer calls with
 * each cached value, so a refresh and an offline start take the same path. Failures and the
 * offline case only set the empty-state text and call showLoaded, which hides the loading views
 * and shows the empty state only when no cached content exists.
 */
package app.ui.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradefen.store.AppConfig;
import com.bradefen.store.DetailsActivity;
import com.bradefen.store.MainActivity;
import com.bradefen.store.database.homeContent.HomeContentRepository;
import com.bradefen.store.mobile.R;
import com.bradefen.store.network.RetrofitClient;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import api.ContentService;
import app.adapters.CastCrewAdapter;
import app.adapters.CountryAdapter;
import app.adapters.GenreAdapter;
import app.adapters.GenreListAdapter;
import app.adapters.HomeCardAdapter;
import app.adapters.LiveTvChannelAdapter;
import data.HomeCard;
import homecontent.HomeContent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AccessChecker;
import utils.NetworkChecker;
import viewmodels.CatalogViewModel;

/**
 * The home sections from one home-content call, stored through HomeContentRepository and shown
 * from that cache, so the last ones fetched still show offline.
 */
public class BrowseFragment extends Fragment {

    private MainActivity activity;
    private CatalogViewModel viewModel;
    private HomeContentRepository repository;
    private SwipeRefreshLayout swipeRefresh;
    private ShimmerFrameLayout shimmerLayout;
    private CoordinatorLayout coordinatorLayout;
    private TextView emptyText;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hosting activity must be a MainActivity or the cast throws. The activity also owns
        // the view model, so every fragment of that activity asking for CatalogViewModel gets the
        // same instance.
        activity = (MainActivity) getActivity();
        viewModel = new ViewModelProvider(activity).get(CatalogViewModel.class);
        return inflater.inflate(R.layout.fragment_browse, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        ((TextView) view.findViewById(R.id.page_title_tv)).setText(R.string.nav_browse);
        view.findViewById(R.id.bt_menu).setOnClickListener(v -> activity.openMenu());
        view.findViewById(R.id.search_iv).setOnClickListener(v -> activity.openSearch());
        swipeRefresh = view.findViewById(R.id.swipe_layout);
        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        // The shimmer runs until showLoaded stops it, either when content arrives or on any
        // failure.
        shimmerLayout.startShimmer();
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        emptyText = view.findViewById(R.id.tv_noitem);
        // A pull re-runs the whole fetch; the refresh spinner is cleared only in showLoaded.
        swipeRefresh.setOnRefreshListener(this::loadHomeContent);

        // The repository must exist before loadHomeContent runs, because its offline branch calls
        // showLoaded at once, and showLoaded reads repository.getContents().
        repository = new HomeContentRepository(activity.getApplication());
        // Observing with the view lifecycle owner stops updates when the view is destroyed, so
        // showContent never touches views of a torn-down layout.
        repository.getContents().observe(getViewLifecycleOwner(), this::showContent);
        loadHomeContent();
    }

    private void loadHomeContent() {
        if (!new NetworkChecker(getContext()).isNetworkAvailable()) {
            emptyText.setText(R.string.no_internet);
            showLoaded(false);
            return;
        }
        ContentService apiService = RetrofitClient.getClient().create(ContentService.class);
        apiService.getHomeContent(AppConfig.apiKey).enqueue(new Callback<HomeContent>() {
            @Override
            public void onResponse(Call<HomeContent> call, Response<HomeContent> response) {
                // A 200 with a body is only stored here; the screen updates when the observer sees
                // the new contents.
                if (response.code() == 200 && response.body() != null) {
                    repository.insertInBackground(response.body());
                } else {
                    emptyText.setText(R.string.fetch_error);
                    showLoaded(false);
                }
            }

            @Override
            public void onFailure(Call<HomeContent> call, Throwable t) {
                emptyText.setText(R.string.failed_to_communicate);
                showLoaded(false);
            }
        });
    }

    /** Stops the loading views; the empty view shows only when nothing has been cached. */
    private void showLoaded(boolean hasContent) {
        // Network callbacks can arrive after the fragment has been removed; the early return keeps
        // them away from detached views.
        if (!isAdded()) return;
        swipeRefresh.setRefreshing(false);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        // Example: offline with a cached result, hasContent is false but getValue() is non-null,
        // so the empty-state container stays hidden and the cached lists remain. With no cache it
        // becomes visible, showing the text set just before.
        coordinatorLayout.setVisibility(hasContent || repository.getContents().getValue() != null ? View.GONE : View.VISIBLE);
    }

    private void showContent(HomeContent content) {
        // Null means nothing has been cached yet; in that case the fetch's own callbacks handle
        // the loading views.
        if (content == null) return;
        showLoaded(true);
        // Every call builds fresh adapters for all lists, so each new cached value replaces what
        // was shown.
        setCards(R.id.slider_rv, content.getSlider());
        setList(R.id.country_rv, new CountryAdapter(activity, orEmpty(content.getAllCountry()), "home"), true);
        setList(R.id.genre_rv, new GenreAdapter(activity, orEmpty(content.getAllGenre()), "genre", "home"), true);
        setList(R.id.featured_tv_rv, new LiveTvChannelAdapter(activity, orEmpty(content.getFeaturedTvChannel()),
                viewModel, AccessChecker.check(viewModel), "home"), true);
        setCards(R.id.latest_movies_rv, content.getLatestMovies());
        setCards(R.id.latest_series_rv, content.getLatestTvseries());
        setCards(R.id.latest_episodes_rv, content.getLatestEpisodes());
        // The genre rows are the one vertical list; all the others scroll sideways.
        setList(R.id.genre_rows_rv, new GenreListAdapter(orEmpty(content.getFeaturesGenreAndMovie()),
                AccessChecker.check(viewModel), activity), false);
        setList(R.id.popular_stars_rv, new CastCrewAdapter(activity, orEmpty(content.getPopularStars())), true);
    }

    private void setCards(int id, List<HomeCard> cards) {
        HomeCardAdapter adapter = new HomeCardAdapter(orEmpty(cards), activity);
        // Only the card lists open the details screen on tap.
        adapter.setListener(this::openDetails);
        setList(id, adapter, true);
    }

    private void setList(int id, RecyclerView.Adapter<?> adapter, boolean horizontal) {
        RecyclerView list = rootView.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(activity, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    private void openDetails(HomeCard card) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        // "vType" and "id" are the keys DetailsActivity reads in onCreate to choose what to load.
        intent.putExtra("vType", card.getType());
        intent.putExtra("id", card.getId());
        startActivity(intent);
    }

    private static <T> List<T> orEmpty(List<T> items) {
        // A present list is returned as is; null becomes a new empty list, so adapters never
        // receive null.
        return items == null ? new ArrayList<>() : items;
    }
}
