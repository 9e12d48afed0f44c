/*
 * Lists recently viewed movies from the cache that PrefsCache.create returns, in a three-column
 * grid. initViews binds the views, deletes cache entries whose stored date is at least 30 days
 * old, and fills the grid through loadMovies. loadMovies reads every entry, sorts them newest
 * first, and keeps only entries of type "movie" whose id is not already listed. The network check
 * and the stored "id" entry then decide whether loading runs again or a message is shown instead.
 * onStart wires the menu and search icons to the host activity, and setupViewModel binds the ad
 * banner and a data observer.
 */
package ui.home;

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
import com.bradefen.store.MainActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapters.MovieCardAdapter;

import app.prefs.PairList;
import app.prefs.PrefsCache;
import app.prefs.PrefsEntry;

import utils.AccessChecker;
import util.AppPrefs;
import utils.DimenUtil;
import utils.GridSpacingItemDecoration;
import utils.NetworkChecker;

import helpers.AdBannerBinder;
import helpers.DataObserver;

import viewmodels.CatalogViewModel;

public class RecentMoviesFragment extends Fragment{

    private PrefsCache database;
    /**
     * Handed to the adapter and only ever appended to, so entries from earlier loadMovies calls
     * stay and containsId keeps them unique.
     */
    private List<MovieDetails> movies = new ArrayList<>();
    private List<MovieDetails> extraMovies = new ArrayList<>();
    private RecyclerView recyclerView;
    private MovieCardAdapter adapter;
    private AppPrefs prefs;
    /**
     * Set back to false by each loadMovies call.
     */
    private boolean loading = false;
    private int page = 1;
    private ProgressBar progressBar;
    private int offset = 0;
    private int count = 0;
    private boolean hasMore = true;
    private String userId = "";
    private ShimmerFrameLayout shimmerView;
    private SwipeRefreshLayout swipeRefresh;
    private CoordinatorLayout coordinatorLayout;
    boolean flag = false;
    private TextView noItemText;
    private RelativeLayout adLayout;
    /**
     * Set in onCreateView, before onViewCreated calls initViews, so the adapter can read the user
     * type from it.
     */
    private CatalogViewModel viewModel;
    private MainActivity activity;
    private LinearLayout searchRootLayout;
    private CardView searchBar;
    private ImageView menuButton;
    private ImageView searchIcon;
    private TextView pageTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        // This ViewModel comes from the activity scope and is shared with other fragments.
        // setupViewModel uses a separate fragment-scoped instance.
        viewModel = new ViewModelProvider(getActivity()).get(CatalogViewModel.class);
        // The view is inflated without a parent and returned for the fragment manager to attach.
        View view = inflater.inflate(R.layout.fragment_movies, null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onViewCreated has found these buttons; each start replaces the listeners.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        getActivity().setTitle(getResources().getString(R.string.movie_recent));
        initViews(view);
        pageTitle.setText(getResources().getString(R.string.movie_recent));
        // The layout's default colors and icons are used unless the activity reports the dark
        // theme, in which case they are swapped for white text and icons on a dark card.
        if(activity.darkTheme){
            pageTitle.setTextColor(activity.getResources().getColor(R.color.white));
            searchBar.setCardBackgroundColor(activity.getResources().getColor(R.color.black_window_light));
            menuButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_menu));
            searchIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_search_white));
        }
        setupViewModel();
    }

    private void initViews(View view){
        prefs = new AppPrefs();
        swipeRefresh = view.findViewById(R.id.swipe_layout);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        progressBar = view.findViewById(R.id.item_progress_bar);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        // Started here so every later branch, including loadMovies, has a running shimmer to stop.
        shimmerView.startShimmer();
        noItemText = view.findViewById(R.id.tv_noitem);
        adLayout = view.findViewById(R.id.adView);
        searchRootLayout = view.findViewById(R.id.search_root_layout);
        searchBar = view.findViewById(R.id.search_bar);
        menuButton = view.findViewById(R.id.bt_menu);
        pageTitle = view.findViewById(R.id.page_title_tv);
        searchIcon = view.findViewById(R.id.search_iv);
        userId = AccessChecker.getUserId(getContext());
        database = PrefsCache.create(getContext(),false);
        recyclerView = view.findViewById(R.id.recyclerView);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.dpToPx(getActivity(), 0), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The user type is read once, when the adapter is built.
        adapter = new MovieCardAdapter(getContext(), movies, AccessChecker.getUserType(viewModel));
        recyclerView.setAdapter(adapter);
        // Expired entries are deleted before the first load, so they never reach the list.
        removeOldMovies();
        loadMovies();

        if (new NetworkChecker(getContext()).isOnline()) {
            // A missing "id" entry switches to the login prompt and shows the empty-state layout.
            if (database.getEntry("id") == null) {
                noItemText.setText(getString(R.string.please_login_first_to_see_favorite_list));
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);

            } else {
                // Entries already listed by the first call are skipped by containsId, so this call
                // only re-sorts, re-checks the empty state and notifies the adapter.
                loadMovies();

            }
        } else {
            noItemText.setText(getString(R.string.no_internet));
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The stored "date" value must parse as a long, or Long.parseLong throws
     * NumberFormatException; an entry exactly at the cutoff counts as old.
     */
    private static boolean isOlderThan(final long value, final PrefsEntry entry) {
        final long date = Long.parseLong(entry.getPairs().getValue("date"));
        return (date <= value);
    }

    private void removeOldMovies(){
        // 30 days is 2,592,000,000 ms, so the cutoff is that many milliseconds before now, and
        // removeMatching deletes every entry dated at or before it.
        final long value = System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS);
        database.query().removeMatching(entry -> isOlderThan(value, entry),"date");
    }

    /**
     * Arguments are swapped to sort newest first: dates 200 and 100 give Long.compare(100, 200) <
     * 0, so the entry dated 200 comes first.
     */
    private static int compareByDate(final PrefsEntry entry1, final PrefsEntry entry2) {
        final long date1 = Long.parseLong(entry1.getPairs().getValue("date"));
        final long date2 = Long.parseLong(entry2.getPairs().getValue("date"));
        return Long.compare(date2, date1);
    }

    private static int compareMovies(MovieDetails movie, MovieDetails entry1, MovieDetails entry2) {
        final long date1 = Long.parseLong(movie.getVideoUrl());
        return Long.compare(Long.parseLong(movie.getVideoUrl()), date1);

    }

    private void setupViewModel() {
        CatalogViewModel catalogViewModel = new ViewModelProvider(this).get(CatalogViewModel.class);
        new AdBannerBinder(activity, this, adLayout, catalogViewModel).bind();
        new DataObserver(activity, this, catalogViewModel).observe();
    }

    public void loadMovies(){
        // Every entry is read and sorted, whatever its type; filtering to movies happens in the
        // loop.
        final List<PrefsEntry> entries = database.query().getEntries("type", "date", "id", "thumbnail", "title");
        Collections.sort(entries, (entry1, entry2) -> compareByDate(entry1, entry2));

        // The count covers every stored type; a cache without movies gets the empty view below
        // the loop.
        int count = entries.size();
        loading = false;

        // Both branches stop the shimmer and hide the progress bar; only the empty-state layout
        // differs.
        if(count == 0){
            progressBar.setVisibility(View.GONE);
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            noItemText.setText("No items here");
        }else{
            progressBar.setVisibility(View.GONE);
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.GONE);
        }

        for(PrefsEntry p : entries){
            PairList pList = p.getPairs();
            loading = false;
            MovieDetails c = new MovieDetails();
            // The stored "type" must be present, since equals is called on it; ids already in
            // movies are skipped.
            if(pList.getValue("type").equals("movie") && !containsId(pList.getValue("id"))){
                // The cache fields are stored in MovieDetails slots under other names: title holds
                // the id, cast and country hold the type, videoUrl holds the date, genre holds the
                // title and description holds the thumbnail.
                c.setTitle(pList.getValue("id"));
                c.setCast(pList.getValue("type"));
                c.setVideoUrl(pList.getValue("date"));
                c.setGenre(pList.getValue("title"));
                c.setCountry(pList.getValue("type"));
                c.setDescription(pList.getValue("thumbnail"));
                movies.add(c);
                Collections.sort(movies, (entry1, entry2) -> compareMovies(c, entry1, entry2));
            }

        }
        // Covers a cache holding only non-movie entries, where count above was non-zero but
        // nothing was listed.
        if (movies.isEmpty()) {
            coordinatorLayout.setVisibility(View.VISIBLE);
            noItemText.setText("No items here");
        }

        // One notification after the whole loop instead of one per added movie.
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches against getTitle because loadMovies stores the cache id in the title; the scan is
     * linear, so filling n movies costs about n squared comparisons.
     */
    private boolean containsId(final String id) {
        for (MovieDetails object : movies) {
            if (object.getTitle().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
