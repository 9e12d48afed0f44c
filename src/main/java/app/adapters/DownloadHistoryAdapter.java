/*
 * Lists downloaded files described by WatchProgress records, showing each file's name, formatted
 * size and last-modified date. A tap asks the system to open the record's path as a video. A long
 * press is passed to an optional HistoryLongClickListener registered through setLongClickListener.
 * The listener field is read when the press happens, so it can be set or replaced after rows are
 * already bound.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.models.WatchProgress;

import java.util.List;

import utils.DimenUtil;

/**
 * Shows saved downloads from WatchProgress records: file name, size and date, with the path used
 * as the file URI.
 */
public class DownloadHistoryAdapter extends RecyclerView.Adapter<DownloadHistoryAdapter.HistoryViewHolder> {
    private Context context;
    private List<WatchProgress> items;

    public DownloadHistoryAdapter(Context context, List<WatchProgress> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so that context's
        // theme applies to every row.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_download_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        final WatchProgress progress = items.get(position);

        holder.fileNameView.setText(progress.getFileName());
        // DimenUtil turns the raw size into display text, and the label is prefixed here rather
        // than in the layout.
        holder.fileSizeView.setText("Size: " + DimenUtil.formatSize(progress.getSize()));
        holder.dateView.setText(DimenUtil.formatDate(progress.getLastModified()));

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With no listener set, a long press does nothing.
                if (listener != null) {
                    listener.onItemLongClick(progress);
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire on release and open the file.
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(progress.getPath()));
                intent.setDataAndType(Uri.parse(progress.getPath()), "video/*");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Null until setLongClickListener is called. Until then long presses are still consumed but do
     * nothing.
     */
    private HistoryLongClickListener listener;

    public void setLongClickListener(HistoryLongClickListener listener) {
        this.listener = listener;
    }

    public interface HistoryLongClickListener {
        void onItemLongClick(WatchProgress progress);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's three text views and its clickable container, looked up once per inflated
     * row.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView fileNameView;
        TextView fileSizeView;
        TextView dateView;
        RelativeLayout itemView;

        public HistoryViewHolder(View view) {
            super(view);
            fileNameView = view.findViewById(R.id.file_name_tv);
            fileSizeView = view.findViewById(R.id.file_size_tv);
            dateView = view.findViewById(R.id.date_tv);
            itemView = view.findViewById(R.id.item_view);
        }
    }
}
