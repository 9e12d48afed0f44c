/*
 * Shows ProgramItem entries as rows of title and time, and passes a tapped row's item to the
 * ProgramClickListener set through setOnProgramClickListener. Rows animate through ViewAnimator
 * once per position as positions increase. After the first scroll-state change, ViewAnimator gets
 * -1 instead of the position for the rest of the adapter's life.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.models.ProgramItem;

import java.util.List;

import utils.ViewAnimator;

public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder> {
    private List<ProgramItem> items;
    private Context context;
    /**
     * Read at click time, so a listener set after binding still takes effect. While it is null,
     * taps do nothing.
     */
    private ProgramClickListener clickListener;

    /**
     * Starts at -1 so that position 0 animates on the first bind. After that, only higher
     * positions animate.
     */
    private int lastPosition = -1;
    /**
     * Cleared by the scroll listener and never set back to true.
     */
    private boolean animate = true;
    private int animationStyle = 2;

    private void animateItem(View v, int pos) {
        if (pos > lastPosition) {
            ViewAnimator.animate(
                    v, animate ? pos : -1, animationStyle);
            lastPosition = pos;
        }
    }

    /**
     * Takes the list before the context. The list is kept as given, not copied.
     */
    public ProgramAdapter(List<ProgramItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public class ProgramViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView type;
        LinearLayout layout;

        public ProgramViewHolder(View itemView) {
            super(itemView);
            this.time = itemView.findViewById(R.id.program_time_tv);
            this.type = itemView.findViewById(R.id.program_type_tv);
            this.layout = itemView.findViewById(R.id.item_layout);
        }
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, int position) {
        final ProgramItem item = items.get(position);

        // A null item leaves the previous text, but the row still gets a click listener, which
        // then passes null to the callback.
        if (item != null) {
            holder.type.setText(item.getTitle());
            holder.time.setText(item.getTime());
        }

        // Replaced on each bind, and it captures this row's item rather than reading the position
        // at click time.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onProgramClick(item);
                }
            }
        });

        animateItem(holder.itemView, position);
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_program_item, parent, false);
        return new ProgramViewHolder(v);
    }

    public interface ProgramClickListener {
        void onProgramClick(ProgramItem item);
    }

    public void setOnProgramClickListener(ProgramClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each attach adds another listener, and any scroll-state change turns off position-based
        // animation.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                animate = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

}
