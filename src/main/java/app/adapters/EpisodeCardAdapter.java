/*
 * Binds a list of episodes to rows with a title, a server label, a poster and a play button, and
 * turns a tap on that button into playback. The tap path checks the episode's kind and, for the
 * gated kinds, login, subscription and access in that order. An "hls" episode goes through
 * StreamExtractor, whose result feeds a stream picker dialog and then playStream. Other episodes
 * play in the host DetailsActivity or are handed to an outside app through playExternal or
 * showPlayerChooser, and host playback also notifies the optional PlaybackListener. The last
 * tapped row is kept in playingHolders and playingPosition so that rebinding can clear its
 * "Playing" mark, and the host activity must be a DetailsActivity because the play paths cast to
 * it.
 */
package app.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bradefen.store.DetailsActivity;
import com.bradefen.store.LoginActivity;
import com.bradefen.store.SubscriptionUpdate;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.Episode;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import extractor.StreamExtractor;
import util.MessageDialog;
import streams.StreamLink;

public class EpisodeCardAdapter extends RecyclerView.Adapter<EpisodeCardAdapter.EpisodeViewHolder> {

    /**
     * Backing list, read by position; the constructor keeps the caller's reference rather than a
     * copy.
     */
    private List<Episode> items;

    private Activity activity;
    /**
     * Optional; when null, host playback still starts but no one is told, and tapping an "hls"
     * episode does nothing at all.
     */
    private PlaybackListener playbackListener;

    // row currently marked as playing
    final EpisodeViewHolder[] playingHolders = new EpisodeViewHolder[]{null};
    /**
     * Compared only when the bound holder equals playingHolders[0], which stays null until the
     * first tap, so the starting value of 0 is never used alone.
     */
    int playingPosition = 0;
    /**
     * Holder whose play button was tapped most recently; passed to the listener as the clicked
     * holder.
     */
    EpisodeViewHolder selectedHolder;
    /**
     * Row view from the most recent onCreateViewHolder call, not necessarily the tapped row's
     * view; this is what the listener receives as playerLayout.
     */
    private View inflatedView = null;

    /**
     * Returns a row to its idle look: grey title and hidden status text. The index argument is not
     * read, and a null holder (no row played yet) is skipped.
     */
    private void resetHolderState(EpisodeViewHolder holder, int i) {
        if (holder != null) {
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.grey_20));
            holder.playStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * Starts asynchronous extraction of streams from the link; the callback passes the result to
     * onLinkResolved with the same episode and position. A null link throws NullPointerException
     * here, before any extraction starts.
     */
    private void fetchStreamLink(String link, Episode episode, int position) {
        Objects.requireNonNull(link);
        StreamExtractor.INSTANCE.extract(
                activity,
                link,
                10000L,
                result -> onLinkResolved(episode, position, result)
        );
    }

    /**
     * Reads the player setting from the "push" preferences file; when nothing is stored the result
     * is "DefaultPlayer", which callers treat as in-app playback.
     */
    private String getSelectedPlayer() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("push", Context.MODE_PRIVATE);
        return sharedPreferences.getString("selected_player", "DefaultPlayer");
    }

    /**
     * Asks the package manager for the package; a NameNotFoundException means it is absent, so the
     * result is false.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Success opens the stream picker; failure shows the exception's class name as the title and
     * its message as the body.
     */
    private void onLinkResolved(Episode episode, int i, results.ExtractionResult result) {
        if (result.isSuccess())
            showStreamList(result.getStreams(), episode, i);
        else
            showError(result.getError());
    }

    /**
     * which is the tapped index in the picker, whose adapter was built from this same list, so the
     * index selects the matching StreamLink.
     */
    private void onStreamChosen(ArrayList list, Episode episode, int i, DialogInterface dialog, int which) {
        playStream((StreamLink) list.get(which), episode, i);
    }

    private void showError(Exception exception) {
        new MaterialAlertDialogBuilder(activity)
                .setTitle(exception.getClass().getSimpleName())
                .setMessage(exception.getMessage())
                .setNegativeButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Lists only players that can run: the entry with an empty package is always shown, the others
     * only when installed. With just the second package installed the dialog has two entries, so
     * which 1 means the second name; the switch therefore matches by name rather than by index.
     * The view argument is not read.
     */
    private void showPlayerChooser(View view, Episode episode, int i, EpisodeViewHolder holder) {
        String[] allPlayers = {"DefaultPlayer", "VLCPlayer", "MXPlayer", "MXPlayerPro"};
        String[] allPackages = {"", "org.videolan.vlc", "com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.pro"};
        List<String> displayedPlayers = new ArrayList<>();
        List<String> displayedPackages = new ArrayList<>();
        for (int j = 0; j < allPlayers.length; j++) {
            if (allPackages[j].isEmpty() || isPackageInstalled(allPackages[j])) {
                displayedPlayers.add(allPlayers[j]);
                displayedPackages.add(allPackages[j]);
            }
        }
        String[] playersToShow = displayedPlayers.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Choose Player Setting");
        builder.setSingleChoiceItems(playersToShow, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedPlayer = playersToShow[which];
                Intent intent = null;
                switch (selectedPlayer) {
                    // In-app playback follows the same order as the direct path: show the player,
                    // hide the web view, play, then notify the listener.
                    case "DefaultPlayer":
                        ((DetailsActivity) activity).showPlayerLayout();
                        ((DetailsActivity) activity).hideWebViewLayout();
                        ((DetailsActivity) activity).playVideo(episode.getThumbnail(), episode.getId(), episode.getTitle(), episode.getVideoUrl());
                        if (playbackListener != null) {
                            playbackListener.onPlayRequested("normal", inflatedView, episode, i, selectedHolder);
                        }
                        break;
                    case "VLCPlayer":
                        // The outside-player cases only build an intent here; it is launched after
                        // the dialog is dismissed.
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("org.videolan.vlc");
                        intent.setDataAndType(Uri.parse(episode.getThumbnail()), "video/*");
                        break;
                    case "MXPlayer":
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("com.mxtech.videoplayer.ad");
                        intent.setDataAndType(Uri.parse(episode.getThumbnail()), "video/*");
                        break;
                    case "MXPlayerPro":
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("com.mxtech.videoplayer.pro");
                        intent.setDataAndType(Uri.parse(episode.getThumbnail()), "video/*");
                        break;
                }
                dialog.dismiss();
                // resolveActivity returns null when no app can take the intent, so the user sees a
                // message instead of an ActivityNotFoundException.
                if (intent != null) {
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        MessageDialog messageDialog = new MessageDialog(activity.getApplicationContext());
                        messageDialog.show("Player not found");
                    }
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Writes the resolved stream URL into the episode's thumbnail field, which the other play
     * paths pass as the media address, so later plays of this episode object use it; then plays it
     * in the host.
     */
    private void playStream(StreamLink stream, Episode episode, int i) {
        episode.setThumbnail(stream.getUrl());
        ((DetailsActivity) activity).showPlayerLayout();
        ((DetailsActivity) activity).hideWebViewLayout();
        ((DetailsActivity) activity).playVideo(stream.getUrl(), episode.getId(), episode.getTitle(), episode.getVideoUrl());
        if (playbackListener != null) {
            playbackListener.onPlayRequested("normal", inflatedView, episode, i, selectedHolder);
        }
    }

    private void showStreamList(ArrayList<StreamLink> streams, Episode episode, int i) {
        // ArrayAdapter shows each StreamLink through its toString in a plain list item.
        ArrayAdapter adapter = new ArrayAdapter<>(
                activity,
                android.R.layout.simple_list_item_1,
                streams
        );

        new MaterialAlertDialogBuilder(activity).setTitle("Streams").setNegativeButton(android.R.string.cancel, null).setAdapter(adapter, (dialog, which) -> onStreamChosen(streams, episode, i, dialog, which)).show();
    }


    public EpisodeCardAdapter(Activity activity, List<Episode> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Maps the saved player name to an outside package; any other name, including "DefaultPlayer"
     * and "AskFirst", leaves the intent without a package so the system chooses any app that
     * handles video.
     */
    private void playExternal(String videoUrl) {
        String selectedPlayer = getSelectedPlayer();
        Intent intent = null;
        switch (selectedPlayer) {
            case "VLCPlayer":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("org.videolan.vlc");
                break;
            case "MXPlayer":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.mxtech.videoplayer.ad");
                break;
            case "MXPlayerPro":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.mxtech.videoplayer.pro");
                break;
            default:
                intent = new Intent(Intent.ACTION_VIEW);
                break;
        }
        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            MessageDialog messageDialog = new MessageDialog(activity.getApplicationContext());
            messageDialog.show("Player not found");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, final int position) {
        Episode model = items.get(position);
        holder.nameText.setText(model.getTitle());
        holder.seasonNameText.setText("Server: " + model.getId());
        SharedPreferences sharedPreferences = activity.getSharedPreferences("push", Context.MODE_PRIVATE);
        // Text is forced to black only when dark mode is off; in dark mode the layout's own
        // colours stay.
        boolean darkMode = sharedPreferences.getBoolean("dark", false);
        boolean canPlay = sharedPreferences.getBoolean("play", false);
        // A reused holder of the playing row loses its "Playing" mark when it shows another row.
        if (holder == playingHolders[0] && position != playingPosition) {
            resetHolderState(holder, position);
        }
        if (!darkMode) {
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.black));
            holder.seasonNameText.setTextColor(activity.getResources().getColor(R.color.black));
            holder.publishDateText.setTextColor(activity.getResources().getColor(R.color.black));
        }
        // The play button shows for subscribers, or for anyone once the "play" flag is set.
        if (!utils.AccessChecker.hasSubscription(activity) && !canPlay) {
            holder.playButton.setVisibility(View.GONE);
        } else {
            holder.playButton.setVisibility(View.VISIBLE);
        }
        // The poster is loaded from the value that getDuration returns, with a placeholder shown
        // until it arrives.
        Picasso.get().load(model.getDuration()).placeholder(R.drawable.poster_placeholder).into(holder.thumbnailView);
        // Each bind sets a new listener that captures this row's model and position, replacing the
        // listener from the holder's earlier use.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedHolder = holder;
                boolean isPlayerVisible = ((DetailsActivity) activity).isPlayerVisible();
                // Only "hls" and "mkv" episodes pass through the gates; the test is
                // case-sensitive, so "HLS" takes the ungated branch.
                if (model.getDescription().equals("hls") || model.getDescription().equals("mkv")) {
                    // Failing the login or subscription check opens the matching screen and
                    // finishes the host activity.
                    if (utils.AccessChecker.isLoggedIn(activity)) {
                        if (utils.AccessChecker.hasSubscription(activity)) {
                            if (utils.AccessChecker.hasAccess(activity)) {
                                // With the player already showing, the tap opens playback options
                                // instead of starting another play.
                                if (!isPlayerVisible) {
                                    if (model.getDescription().equalsIgnoreCase("hls")) {
                                        if (playbackListener != null) {
                                            // Extraction starts only when a listener is
                                            // registered; the chosen stream then plays through
                                            // playStream.
                                            fetchStreamLink(model.getThumbnail(), model, position);
                                        }
                                    } else {
                                        String selectedPlayer = getSelectedPlayer();
                                        if (selectedPlayer.equals("DefaultPlayer")) {
                                            ((DetailsActivity) activity).showPlayerLayout();
                                            ((DetailsActivity) activity).hideWebViewLayout();
                                            ((DetailsActivity) activity).playVideo(model.getThumbnail(), model.getId(), model.getTitle(), model.getVideoUrl());
                                            if (playbackListener != null) {
                                                playbackListener.onPlayRequested("normal", inflatedView, model, position, selectedHolder);
                                            }
                                        } else if (selectedPlayer.equals("AskFirst")) {
                                            // The saved value "AskFirst" lets the user choose a
                                            // player on each tap.
                                            showPlayerChooser(inflatedView, model, position, selectedHolder);
                                        } else {
                                            playExternal(model.getThumbnail());
                                        }
                                    }
                                } else {
                                    ((DetailsActivity) activity).showPlaybackOptions(activity, holder.rippleLayout, ((DetailsActivity) activity).getPlaybackOptions());
                                }
                            } else {
                                utils.AccessChecker.showAccessDenied(activity);
                            }
                        } else {
                            activity.startActivity(new Intent(activity, SubscriptionUpdate.class));
                            activity.finish();
                        }
                    } else {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                } else {
                    // Ungated episodes play only while the player is hidden; otherwise the tap
                    // just marks the row.
                    if (!isPlayerVisible) {
                        if (!getSelectedPlayer().equals("DefaultPlayer")) {
                            playExternal(model.getThumbnail());
                        } else {
                            ((DetailsActivity) activity).showPlayerLayout();
                            ((DetailsActivity) activity).hideWebViewLayout();
                            ((DetailsActivity) activity).playVideo(model.getThumbnail(), model.getId(), model.getTitle(), model.getVideoUrl());
                            if (playbackListener != null) {
                                playbackListener.onPlayRequested("normal", inflatedView, model, position, selectedHolder);
                            }
                        }
                    }
                }
                // Runs after every branch above, including redirects and denials, so the tapped
                // row is marked Playing in any case; the previous row is reset first so that only
                // one row carries the mark.
                resetHolderState(playingHolders[0], position);
                holder.nameText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                holder.playStatusText.setText("Playing");
                holder.playStatusText.setVisibility(View.VISIBLE);
                // Saving the holder and position lets onBindViewHolder clear the mark when this
                // holder is reused for another position.
                playingHolders[0] = holder;
                playingPosition = position;
            }
        });
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_episode_item_vertical, parent, false);
        return new EpisodeViewHolder(inflatedView);
    }

    /**
     * Finds the row's views by id once, when the row is created.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, playStatusText, seasonNameText, publishDateText;
        public ImageButton playButton;
        public MaterialRippleLayout rippleLayout;
        public ImageView thumbnailView;

        public EpisodeViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name);
            playStatusText = view.findViewById(R.id.play_status_tv);
            rippleLayout = view.findViewById(R.id.lyt_parent);
            thumbnailView = view.findViewById(R.id.image);
            seasonNameText = view.findViewById(R.id.season_name);
            publishDateText = view.findViewById(R.id.publish_date);
            playButton = view.findViewById(R.id.ep_play);
        }
    }

    /**
     * May be called at any time, since click handlers read the field when they run.
     */
    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    /**
     * Told when an episode starts playing in the host; every call in this adapter passes "normal"
     * as qualityText.
     */
    public interface PlaybackListener{
        void onPlayRequested(String qualityText, View playerLayout, Episode episode, int index, EpisodeViewHolder clickedHolder);
    }
}
