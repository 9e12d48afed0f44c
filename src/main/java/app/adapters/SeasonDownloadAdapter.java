/*
 * Lists a season's episodes, each with a numbered name and a download button, and starts a
 * DownloadTask when the button is tapped. Free episodes download at once when a DownloadCallback
 * is set. Other episodes first pass login, subscription and access checks in that order, and
 * failing either of the first two opens a screen and finishes the host activity. The download URL
 * comes from ImageUrlBuilder with the stored token, and the task title joins the season title with
 * the tapped episode's label, kept in currentEpisodeLabel.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.LoginActivity;
import com.bradefen.store.SubscriptionUpdate;
import com.bradefen.store.mobile.R;

import java.util.List;

import callbacks.DownloadCallback;
import config.ConfigStore;
import data.DownloadEpisode;
import utils.AccessChecker;
import utils.ImageUrlBuilder;
import tasks.DownloadTask;

public class SeasonDownloadAdapter extends RecyclerView.Adapter<SeasonDownloadAdapter.SeasonDownloadViewHolder> {
    private Activity activity;
    private List<DownloadEpisode> episodes;
    private int selectedPosition = -1;
    private boolean allowAutoScroll = true;
    private int spanCount = 2;
    private DownloadCallback downloadListener;
    private View inflatedView = null;
    /**
     * Prefix of every download title.
     */
    private String seasonTitle;

    public SeasonDownloadAdapter(Activity activity, List<DownloadEpisode> episodes, DownloadCallback downloadListener, String seasonTitle) {
        this.activity = activity;
        this.episodes = episodes;
        this.downloadListener = downloadListener;
        this.seasonTitle = seasonTitle;
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    /**
     * Set on each tap before the task is built; for position 2 it is "Episode 3", so the title
     * becomes the season title, a space, then "Episode 3".
     */
    private String currentEpisodeLabel = "";

    @Override
    public void onBindViewHolder(SeasonDownloadViewHolder holder, int position) {
        // With a null list the row keeps whatever it showed before.
        if (episodes != null) {
            DownloadEpisode item = episodes.get(position);
            SharedPreferences sharedPreferences = activity.getSharedPreferences("push", Context.MODE_PRIVATE);
            boolean canDownload = sharedPreferences.getBoolean("play", false);
            // The download button shows for subscribers, or for anyone once the "play" flag is
            // set.
            if (!AccessChecker.hasSubscription(activity) && !canDownload) {
                holder.downloadImage.setVisibility(View.GONE);
            } else {
                holder.downloadImage.setVisibility(View.VISIBLE);
            }
            // Numbering is 1-based: position 0 shows "Episode 1 : " followed by the name.
            holder.episodeNameText.setText("Episode " + (position + 1) + " : " + item.getName());
            holder.downloadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentEpisodeLabel = "Episode " + (position + 1);
                    // Free items skip every account check; without a callback the tap does
                    // nothing.
                    if (item.isFree()) {
                        if (downloadListener == null) {
                            return;
                        }
                        new DownloadTask(seasonTitle + " " + currentEpisodeLabel, ImageUrlBuilder.build(item.getUrl(), ConfigStore.getToken(activity)), activity, downloadListener).start();
                    } else {
                        ImageUrlBuilder.build(item.getUrl(), ConfigStore.getToken(activity));
                        Activity activity;
                        Intent intent;
                        // Only an item that passes login, subscription and access, checked in that
                        // order, reaches the download in the last branch.
                        if (!AccessChecker.isLoggedIn(SeasonDownloadAdapter.this.activity)) {
                            activity = SeasonDownloadAdapter.this.activity;
                            intent = new Intent(SeasonDownloadAdapter.this.activity, LoginActivity.class);
                            activity.startActivity(intent);
                            SeasonDownloadAdapter.this.activity.finish();
                        } else if (!AccessChecker.hasSubscription(SeasonDownloadAdapter.this.activity)) {
                            activity = SeasonDownloadAdapter.this.activity;
                            intent = new Intent(SeasonDownloadAdapter.this.activity, SubscriptionUpdate.class);
                            activity.startActivity(intent);
                            SeasonDownloadAdapter.this.activity.finish();
                        } else if (!AccessChecker.hasAccess(SeasonDownloadAdapter.this.activity)) {
                            AccessChecker.showAccessDenied(SeasonDownloadAdapter.this.activity);
                        } else {
                            new DownloadTask(seasonTitle + " " + currentEpisodeLabel, ImageUrlBuilder.build(item.getUrl(), ConfigStore.getToken(SeasonDownloadAdapter.this.activity)), SeasonDownloadAdapter.this.activity, downloadListener).start();
                        }
                    }
                }
            });
        }
    }

    @Override
    public SeasonDownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(activity).inflate(R.layout.season_download_item, parent, false);
        return new SeasonDownloadViewHolder(inflatedView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any change of scroll state, including the start of a user drag, turns
                // auto-scroll off, and no code here turns it back on.
                allowAutoScroll = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Holds the row's views, found by id when the row is created.
     */
    class SeasonDownloadViewHolder extends RecyclerView.ViewHolder {
        private TextView episodeNameText;
        private ImageView downloadImage;
        private CardView cardLayout;

        public SeasonDownloadViewHolder(View view) {
            super(view);

            episodeNameText = view.findViewById(R.id.episodeNameOfSeasonDownload);
            downloadImage = view.findViewById(R.id.downloadImageViewOfSeasonDownload);
            cardLayout = view.findViewById(R.id.seasonDownloadLayout);
        }
    }
}
