/*
 * Binds a list of MediaLinks entries into rows with a circular avatar. Each row shows the
 * secondary URL as its name text and loads the label into the image through Picasso. Tapping a row
 * opens ItemMovieActivity with type "star". Rows animate through ViewAnimator the first time each
 * position is bound in increasing order, and the binding code and the scroll listener share
 * lastPosition and the animate flag.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.ItemMovieActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MediaLinks;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import utils.ViewAnimator;

public class CastCrewAdapter extends RecyclerView.Adapter<CastCrewAdapter.CastCrewViewHolder> {
    private Context context;
    private List<MediaLinks> items;

    /**
     * Highest position animated so far. It starts at -1 so that position 0 qualifies on the first
     * bind.
     */
    private int lastPosition = -1;
    /**
     * Cleared by the scroll listener on the first scroll-state change and never set back, so from
     * then on ViewAnimator gets -1 instead of the row position.
     */
    private boolean animate = true;
    private int animationStyle = 2;

    private void animateItem(View v, int pos) {
        // Only positions beyond the last animated one animate. After binding 0 to 5, rebinding 3
        // while scrolling back does nothing, and binding 6 animates and moves lastPosition to 6.
        if (pos > lastPosition) {
            ViewAnimator.animate(
                    v, animate ? pos : -1, animationStyle);
            lastPosition = pos;
        }
    }

    public CastCrewAdapter(Context context, List<MediaLinks> items) {
        this.context = context;
        this.items = items;
    }

    public class CastCrewViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        CircleImageView image;
        LinearLayout layout;

        public CastCrewViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.cast_iv);
            this.name = itemView.findViewById(R.id.crew_name_tv);
            this.layout = itemView.findViewById(R.id.cast_crew_layout);
        }
    }

    @Override
    public void onBindViewHolder(CastCrewViewHolder holder, int position) {
        final MediaLinks item = items.get(position);

        // A null entry skips the text, the image and the click listener, so a recycled holder
        // keeps what it showed before. The animation step below still runs.
        if (item != null) {
            holder.name.setText(item.getSecondaryUrl());
            Picasso.get().load(item.getLabel()).into(holder.image);

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ItemMovieActivity.class);
                    // The intent carries the primary URL as the id and the secondary URL, the text
                    // shown in the row, as the title.
                    intent.putExtra("id", item.getPrimaryUrl());
                    intent.putExtra("title", item.getSecondaryUrl());
                    intent.putExtra("type", "star");
                    context.startActivity(intent);
                }
            });
        }

        animateItem(holder.itemView, position);
    }

    @Override
    public CastCrewAdapter.CastCrewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_cast_crew_item, parent, false);
        return new CastCrewViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each attach adds another listener. Any state change, including the start of a drag,
        // turns off position-based animation for this adapter.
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
