/*
 * Binds a list of MovieDetails records to clickable download rows in a RecyclerView, inflating one
 * of two row layouts picked once by the vertical flag. Each row shows the item's genre, rating and
 * release date fields. A tap either starts a DownloadTask at once or first runs the AccessChecker
 * login, subscription and access checks. The Activity and DownloadCallback given to the
 * constructor are passed to every DownloadTask the rows start.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.LoginActivity;
import com.bradefen.store.SubscriptionUpdate;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;

import java.util.ArrayList;
import java.util.List;

import callbacks.DownloadCallback;
import tasks.DownloadTask;
import utils.AccessChecker;

/**
 * Lists download options for a title, in the vertical row layout when vertical is true.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {
    private List<MovieDetails> items = new ArrayList<>();
    private Activity activity;
    private boolean vertical;
    private View currentView = null;
    private DownloadCallback callback;

    /**
     * The list is stored by reference, so changes the caller makes to it show only after the
     * adapter is notified.
     */
    public DownloadAdapter(Activity activity, List<MovieDetails> items, boolean vertical, DownloadCallback callback) {
        this.activity = activity;
        this.items = items;
        this.vertical = vertical;
        this.callback = callback;
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The flag is fixed at construction, so every row in one adapter uses the same layout and
        // viewType is not consulted.
        if (vertical) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_download_item_vertical, parent, false);
            currentView = view;
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_download_item, parent, false);
            currentView = view;
        }
        return new DownloadViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final DownloadViewHolder holder, final int position) {
        final MovieDetails movie = items.get(position);
        // The rating gets a trailing comma, so a rating of 8 shows as "8,".
        holder.titleView.setText(movie.getGenre());
        holder.resolutionView.setText(movie.getRating() + ",");
        holder.sizeView.setText(movie.getReleaseDate());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadTask downloadTask;
                // Items marked favourite skip every check and download at once. Others go through
                // the checks in order: not logged in goes to login, logged in but not subscribed
                // goes to the subscription screen, and only after both pass is the access-granted
                // check run.
                if (!movie.isFavourite()) {
                    String type = movie.getLanguage();
                    if (!AccessChecker.isLoggedIn(activity)) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        // finish() closes this screen after the redirect, so pressing back from
                        // login does not return to this list.
                        activity.finish();
                    } else if (!AccessChecker.isSubscribed(activity)) {
                        activity.startActivity(new Intent(activity, SubscriptionUpdate.class));
                        activity.finish();
                    } else if (!AccessChecker.isAccessGranted(activity)) {
                        // On denied access no task starts and the screen stays open; what the user
                        // sees is left to AccessChecker.
                        AccessChecker.handleAccessDenied(activity);
                    } else {
                        // Both branches build the task the same way, from the item's status and
                        // language fields plus the shared activity and callback.
                        downloadTask = new DownloadTask(movie.getStatus(), movie.getLanguage(), activity, callback);
                        downloadTask.start();
                    }
                } else {
                    downloadTask = new DownloadTask(movie.getStatus(), movie.getLanguage(), activity, callback);
                    downloadTask.start();
                }
            }
        });

    }

    /**
     * Looks up the four row views once per inflated row, so each bind only sets text and
     * listeners.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView resolutionView;
        public TextView sizeView;
        public LinearLayout itemLayout;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.name);
            resolutionView = itemView.findViewById(R.id.resolution_tv);
            sizeView = itemView.findViewById(R.id.size_tv);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
