/*
 * Shows one title chosen by the "vType" and "id" extras. onCreate wires the views and lists and
 * starts the channel stream at once when a "videomodel" extra comes with vType "tv"; loadDetails
 * then fetches the details and showDetails fills every list from them. Picking a server goes
 * through playVideo, which plays in the VideoView and records the title. playVideo reads title,
 * imageUrl and serverType, which showDetails and selectServer set, so what it records depends on
 * which of those has run. Seasons drive the episode and season-download lists through the spinner,
 * and each posted comment replaces the list with the server's reply.
 */
package com.bradefen.store;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bradefen.store.database.continueWatching.ContinueWatchingDatabase;
import com.bradefen.store.database.continueWatching.ContinueWatchingModel;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.Comment;
import com.bradefen.store.models.DetailsResponse;
import com.bradefen.store.models.MovieDetails;
import com.bradefen.store.models.PlaybackModel;
import com.bradefen.store.network.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import api.ContentService;
import app.adapters.CastCrewAdapter;
import app.adapters.CommentAdapter;
import app.adapters.DownloadAdapter;
import app.adapters.EpisodeCardAdapter;
import app.adapters.RelatedChannelAdapter;
import app.adapters.ProgramAdapter;
import app.adapters.SeasonDownloadAdapter;
import app.adapters.ServerCardAdapter;
import app.adapters.VideoCardAdapter;
import app.prefs.ExtraPair;
import app.prefs.PrefsCache;
import callbacks.DownloadCallback;
import data.LiveChannel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AccessChecker;
import utils.ThemeUtil;
import viewmodels.CatalogViewModel;

/**
 * One movie ("movie"), series ("tvseries") or channel ("tv"): its details from one call, its
 * servers, episodes, downloads, cast, comments, programme guide and more channels, and a VideoView
 * that plays what is picked. A channel plays the stream of its "videomodel" extra at once.
 */
public class DetailsActivity extends AppCompatActivity implements DownloadCallback {
    /** The name of this screen: adapters opened from here pass its cast session on. */
    public static final String DETAILS_TYPE = "DetailsActivity";
    /**
     * These three hold the same string as DETAILS_TYPE and are passed to the channel adapters in
     * showDetails.
     */
    public static final String SOURCE_CAST = DETAILS_TYPE;
    public static final String CAST_TYPE = DETAILS_TYPE;
    public static final String CAST_SOURCE = DETAILS_TYPE;

    /**
     * vType and id come from the intent and never change. title and imageUrl are set by
     * showDetails (title also from the channel model), and serverType by selectServer, so each is
     * null until its step runs.
     */
    private String vType, id, title, imageUrl, castSession, serverType;
    private View playerLayout, webViewLayout;
    private VideoView videoView;
    private ProgressBar progressBar;
    private TextView titleView, descriptionView;
    private ImageView imageView;
    private Spinner seasonSpinner;
    private EditText commentInput;
    private RecyclerView serverRv, episodeRv, seasonDownloadRv, downloadRv, castRv, programRv, channelRv;
    /**
     * The comment adapter holds this very list, so updates clear and refill it in place and then
     * notify the adapter.
     */
    private final List<Comment> comments = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private CatalogViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        viewModel = new ViewModelProvider(this).get(CatalogViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enables the up arrow, whose android.R.id.home click onOptionsItemSelected turns into
        // finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        vType = getIntent().getStringExtra("vType");
        id = getIntent().getStringExtra("id");
        castSession = getIntent().getStringExtra("castSession");
        PlaybackModel videoModel = (PlaybackModel) getIntent().getSerializableExtra("videomodel");

        playerLayout = findViewById(R.id.player_layout);
        webViewLayout = findViewById(R.id.web_view_layout);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        progressBar = findViewById(R.id.progress_bar);
        titleView = findViewById(R.id.title);
        descriptionView = findViewById(R.id.description);
        imageView = findViewById(R.id.image);
        seasonSpinner = findViewById(R.id.season_spinner);
        commentInput = findViewById(R.id.comment_input);
        // Each list gets its scroll direction now. Adapters are attached later in showDetails and
        // showSeason, except the comment list, which gets its adapter at once.
        serverRv = list(R.id.server_rv, true);
        episodeRv = list(R.id.episode_rv, false);
        seasonDownloadRv = list(R.id.season_download_rv, false);
        downloadRv = list(R.id.download_rv, false);
        castRv = list(R.id.cast_rv, true);
        programRv = list(R.id.program_rv, false);
        channelRv = list(R.id.channel_rv, true);
        commentAdapter = new CommentAdapter(this, comments);
        list(R.id.comment_rv, false).setAdapter(commentAdapter);
        findViewById(R.id.comment_send).setOnClickListener(v -> addComment());

        // A channel starts before its details load, so this first playVideo records a null
        // imageUrl. The model's video URL is passed both as the stream and as the link.
        if ("tv".equals(vType) && videoModel != null) {
            title = videoModel.getTitle();
            showPlayerLayout();
            hideWebViewLayout();
            playVideo(videoModel.getVideoUrl(), id, videoModel.getTitle(), videoModel.getVideoUrl());
        }
        // Runs for every type, including a channel that is already playing, to fill the rest of
        // the screen.
        loadDetails();
    }

    private RecyclerView list(int viewId, boolean horizontal) {
        RecyclerView rv = findViewById(viewId);
        rv.setLayoutManager(new LinearLayoutManager(this, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        rv.setNestedScrollingEnabled(false);
        return rv;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadDetails() {
        RetrofitClient.getClient().create(ContentService.class).getDetails(AppConfig.apiKey, vType, id).enqueue(new Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {
                // The progress bar is hidden on every outcome: success, HTTP error or transport
                // failure.
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200 && response.body() != null) {
                    showDetails(response.body());
                } else {
                    Toast.makeText(DetailsActivity.this, getString(R.string.fetch_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DetailsResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(DetailsActivity.this, getString(R.string.failed_to_communicate), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDetails(DetailsResponse details) {
        title = details.getTitle();
        imageUrl = details.getImageUrl();
        // title must be set before any server click, since playVideo records it.
        getSupportActionBar().setTitle(title);
        titleView.setText(title);
        descriptionView.setText(details.getDescription());
        Picasso.get().load(imageUrl).placeholder(R.drawable.poster_placeholder).into(imageView);

        // "tv" is the card mode whose first row is selected at once
        ServerCardAdapter serverAdapter = new ServerCardAdapter(this, details.getServers(), "tv");
        serverAdapter.setListener(new ServerCardAdapter.ServerClickListener() {
            @Override
            public void onUrlSelected(String url) {
            }

            @Override
            public void onItemClick(View v, MovieDetails server, int pos, ServerCardAdapter.ServerViewHolder holder) {
                // The server's getLanguage value serves as the stream address here. It is stored
                // through selectServer with getCast as the stream type and then played;
                // selectServer runs first so serverType is already set when playVideo records it.
                selectServer(server.getLanguage(), server.getCast(), DetailsActivity.this);
                showPlayerLayout();
                hideWebViewLayout();
                playVideo(server.getLanguage(), id, title, server.getLanguage());
            }

            @Override
            public void onPlayed() {
            }
        });
        serverRv.setAdapter(serverAdapter);
        downloadRv.setAdapter(new DownloadAdapter(this, details.getDownloads(), true, this));
        castRv.setAdapter(new CastCrewAdapter(this, details.getCastAndCrew()));
        programRv.setAdapter(new ProgramAdapter(details.getProgramGuide(), this));
        // More channels as channel cards: genre = name, description = image, title = key, country = type
        List<MovieDetails> channels = new ArrayList<>();
        // getRelatedChannels must not return null; an empty list gives an empty channel row.
        for (LiveChannel related : details.getRelatedChannels()) {
            MovieDetails channel = new MovieDetails();
            channel.setGenre(related.getTitle());
            channel.setDescription(related.getImageUrl());
            channel.setTitle(related.getContentKey());
            channel.setCountry("tv");
            channels.add(channel);
        }
        boolean requiresLogin = AccessChecker.check(viewModel);
        // A channel screen shows the related items as channel cards and any other type as video
        // cards. Both adapters get the same converted list and the same access result.
        channelRv.setAdapter("tv".equals(vType) ? new RelatedChannelAdapter(channels, this, requiresLogin, SOURCE_CAST)
                : new VideoCardAdapter(this, viewModel, channels, CAST_SOURCE, requiresLogin));
        // The list is replaced, not appended to, so a reload does not duplicate comments.
        comments.clear();
        comments.addAll(details.getComments());
        commentAdapter.notifyDataSetChanged();

        List<DetailsResponse.Season> seasons = details.getSeasons();
        // names is filled in the same order as seasons, so a spinner position indexes the matching
        // season.
        List<String> names = new ArrayList<>();
        for (DetailsResponse.Season season : seasons) {
            names.add(season.getName());
        }
        // With no seasons the spinner is hidden and the episode lists get no adapter.
        seasonSpinner.setVisibility(seasons.isEmpty() ? View.GONE : View.VISIBLE);
        seasonSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                showSeason(seasons.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The first season's lists are filled at once instead of waiting for a spinner selection.
        if (!seasons.isEmpty()) {
            showSeason(seasons.get(0));
        }
    }

    private void showSeason(DetailsResponse.Season season) {
        // Each selection replaces both the episode adapter and the season-download adapter.
        EpisodeCardAdapter episodeAdapter = new EpisodeCardAdapter(this, season.getEpisodes());
        // An episode tap here only shows its title as the toolbar subtitle; it does not start
        // playback.
        episodeAdapter.setPlaybackListener((quality, layout, episode, index, holder) -> getSupportActionBar().setSubtitle(episode.getTitle()));
        episodeRv.setAdapter(episodeAdapter);
        seasonDownloadRv.setAdapter(new SeasonDownloadAdapter(this, season.getDownloads(), this, season.getName()));
    }

    private void addComment() {
        // Example: "  nice  " becomes "nice", while input of only spaces becomes empty and is
        // dropped without a request.
        String text = commentInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // Login is checked before the request, and the user id sent with the comment comes from
        // the same AccessChecker.
        if (!AccessChecker.isLoggedIn(this)) {
            Toast.makeText(this, "Please log in first", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitClient.getClient().create(ContentService.class).addComment(AppConfig.apiKey, id, AccessChecker.getUserId(this), text).enqueue(new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                if (response.code() == 200 && response.body() != null) {
                    // The input is cleared only after success, so a failed post keeps the typed
                    // text.
                    commentInput.setText("");
                    comments.clear();
                    // The reply is taken as the full comment list and replaces the one shown.
                    comments.addAll(response.body());
                    commentAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(DetailsActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                Toast.makeText(DetailsActivity.this, getString(R.string.failed_to_communicate), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showPlayerLayout() {
        playerLayout.setVisibility(View.VISIBLE);
    }

    public void hideWebViewLayout() {
        webViewLayout.setVisibility(View.GONE);
    }

    public boolean isPlayerVisible() {
        return playerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Plays url in the VideoView and records the title in the recent list and in continue
     * watching under this screen's id and title, so an episode counts for its series. videoId,
     * videoTitle and videoUrl (an episode's server id, title and link) are not recorded.
     */
    public void playVideo(String url, String videoId, String videoTitle, String videoUrl) {
        // start() may be called before the stream is prepared; the VideoView begins playing once
        // it is.
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        // The entry is keyed by this screen's id, and its date extra is the current time in
        // milliseconds as text.
        PrefsCache.create(this, false).setEntry(id, 1, new ExtraPair("type", vType),
                new ExtraPair("date", String.valueOf(System.currentTimeMillis())), new ExtraPair("id", id),
                new ExtraPair("thumbnail", imageUrl), new ExtraPair("title", title));
        // serverType is null until selectServer runs, so a channel started from onCreate is stored
        // with no stream type.
        ContinueWatchingModel model = new ContinueWatchingModel();
        model.contentId = id;
        model.name = title;
        model.imageUrl = imageUrl;
        model.streamUrl = url;
        model.type = serverType;
        model.vType = vType;
        Context app = getApplicationContext();
        // The insert runs on a new thread to keep database work off the main thread. It captures
        // the application context so the thread does not hold this activity.
        new Thread(() -> ContinueWatchingDatabase.getInstance(app).continueWatchingDao().insert(model)).start();
    }

    /** What the player offers while it is showing: start again, or close it to pick another. */
    public String[] getPlaybackOptions() {
        return new String[]{"Play from start", "Close player"};
    }

    public void showPlaybackOptions(Activity activity, MaterialRippleLayout anchor, String[] options) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        // Each option's item id and order equal its index, which the click handler relies on.
        for (int i = 0; i < options.length; i++) {
            menu.getMenu().add(0, i, i, options[i]);
        }
        menu.setOnMenuItemClickListener(item -> {
            // Item 0 ("Play from start" in getPlaybackOptions) seeks to the start and resumes. Any
            // other id, such as 1 for "Close player", stops playback and hides the player.
            if (item.getItemId() == 0) {
                videoView.seekTo(0);
                videoView.start();
            } else {
                videoView.stopPlayback();
                playerLayout.setVisibility(View.GONE);
            }
            return true;
        });
        menu.show();
    }

    /** The cast session this screen was opened with, or null. */
    public String getCastSession() {
        return castSession;
    }

    /** Keeps the stream type of the server picked (the first one at start) with what is played. */
    public void selectServer(String url, String cast, Context context) {
        serverType = cast;
    }

    /** Would show the cast button for this stream type; there is no cast device here. */
    public void showCast(String cast) {
    }

    @Override
    public void onDownloadStarted(String fileName) {
        // This activity is handed as the callback to both download adapters, so a start from
        // either list is reported here.
        Toast.makeText(this, "Download started: " + fileName, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Releases the stream before the activity is destroyed, so playback does not outlive the
        // screen.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
