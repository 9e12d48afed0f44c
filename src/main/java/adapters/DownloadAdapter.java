/*
 * Keeps an ordered list of downloads for a RecyclerView, one row each, matched by download id.
 * addDownload appends only ids not yet present. updateDownload replaces an entry in place, or
 * drops it when its status is REMOVED or DELETED. Each change is followed by the matching notify
 * call so that row redraws. onBindViewHolder turns the stored Download into text, a progress bar
 * and visible buttons, and every button click hands the download's id to the ActionListener given
 * at construction.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;

import java.util.ArrayList;
import java.util.List;

import downloader.Download;
import downloader.Status;
import helpers.SizeFormatter;
import listeners.ActionListener;

/**
 * The download queue: one row per download with its name, progress and state, and the buttons
 * that fit its state (pause, resume, retry) plus remove.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.QueueViewHolder> {
    /**
     * Row order is insertion order, and indexes into this list are the adapter positions used in
     * every notify call.
     */
    private final List<Download> downloads = new ArrayList<>();
    private final ActionListener listener;

    public DownloadAdapter(ActionListener listener) {
        this.listener = listener;
    }

    public void addDownload(Download download) {
        // Matching is by id, so a second add for the same download changes nothing; updateDownload
        // is the way to refresh an existing entry.
        if (indexOf(download.getId()) < 0) {
            downloads.add(download);
            // The new entry is last, so its position is size minus one; the third download added
            // goes in at position 2.
            notifyItemInserted(downloads.size() - 1);
        }
    }

    /** A removed or deleted download leaves the list; the two numbers are not shown. */
    public void updateDownload(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        int index = indexOf(download.getId());
        // Updates for an id that was never added are ignored, so a download must be added before
        // its progress can show.
        if (index < 0) {
            return;
        }
        if (download.getStatus() == Status.REMOVED || download.getStatus() == Status.DELETED) {
            downloads.remove(index);
            // The index was found before the removal, so it still names the row that just left.
            notifyItemRemoved(index);
        } else {
            downloads.set(index, download);
            notifyItemChanged(index);
        }
    }

    /**
     * Linear scan by id that returns -1 when nothing matches; both public methods test for that
     * with < 0.
     */
    private int indexOf(int id) {
        for (int i = 0; i < downloads.size(); i++) {
            if (downloads.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public QueueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QueueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_download_queue_item, parent, false));
    }

    @Override
    public void onBindViewHolder(QueueViewHolder holder, int position) {
        Download download = downloads.get(position);
        Status status = download.getStatus();
        int id = download.getId();
        // The row's name is the last path segment of the file URI.
        holder.name.setText(download.getFileUri().getLastPathSegment());
        holder.progress.setProgress(download.getProgress());
        holder.status.setText(status + " " + download.getProgress() + "% / "
                + SizeFormatter.format(holder.itemView.getContext(), Math.max(download.getTotal(), 0)));
        // At most one state button shows: pause for QUEUED or DOWNLOADING, resume for PAUSED,
        // retry for FAILED or CANCELLED. Any other status hides all three and leaves only remove.
        holder.pause.setVisibility(status == Status.QUEUED || status == Status.DOWNLOADING ? View.VISIBLE : View.GONE);
        holder.resume.setVisibility(status == Status.PAUSED ? View.VISIBLE : View.GONE);
        holder.retry.setVisibility(status == Status.FAILED || status == Status.CANCELLED ? View.VISIBLE : View.GONE);
        // Listeners are reset on every bind, so a recycled holder reports the id of the download
        // it now shows, captured in the local id.
        holder.pause.setOnClickListener(v -> listener.onPauseDownload(id));
        holder.resume.setOnClickListener(v -> listener.onResumeDownload(id));
        holder.retry.setOnClickListener(v -> listener.onRetryDownload(id));
        holder.remove.setOnClickListener(v -> listener.onRemoveDownload(id));
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    /**
     * Looks up the row's views once, when the layout is inflated, so binding does no findViewById
     * calls.
     */
    public static class QueueViewHolder extends RecyclerView.ViewHolder {
        TextView name, status;
        ProgressBar progress;
        Button pause, resume, retry, remove;

        public QueueViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            progress = view.findViewById(R.id.progress_bar);
            status = view.findViewById(R.id.status_tv);
            pause = view.findViewById(R.id.pause_button);
            resume = view.findViewById(R.id.resume_button);
            retry = view.findViewById(R.id.retry_button);
            remove = view.findViewById(R.id.remove_button);
        }
    }
}
