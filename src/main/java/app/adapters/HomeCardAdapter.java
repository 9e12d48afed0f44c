/*
 * Shows HomeCard entries as poster cards with a title, quality and release date. The tapped
 * HomeCard goes to the ItemClickListener set through setListener. Posters load through Picasso.
 * The displayed title is whatever ImageUrlBuilder.build returns for the card's title and the token
 * stored in ConfigStore. Rows animate only when a new highest position is bound, and the first
 * scroll state change turns off the position-based delay for good.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bradefen.store.mobile.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import config.ConfigStore;
import data.HomeCard;
import utils.ImageUrlBuilder;
import utils.ViewAnimator;

public class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.CardHolder> {

    /**
     * Held by reference. The click handler reads it at click time, so any change to this list
     * needs a matching notify call to keep positions aligned.
     */
    List<HomeCard> items;
    Context context;
    /**
     * Null until setListener is called; taps before then do nothing.
     */
    private ItemClickListener listener;


    private int lastAnimatedPosition = -1;
    private boolean animationEnabled = true;
    private int animationStyle = 2;

    public class CardHolder extends RecyclerView.ViewHolder {

        public ImageView poster;
        public TextView titleText;
        public MaterialRippleLayout rippleLayout;
        public TextView qualityText;
        public TextView releaseDateText;


        public CardHolder(View v) {
            super(v);
            poster = v.findViewById(R.id.image);
            titleText = v.findViewById(R.id.name);
            rippleLayout = v.findViewById(R.id.lyt_parent);
            qualityText = v.findViewById(R.id.quality_tv);
            releaseDateText = v.findViewById(R.id.release_date_tv);
            // The click handler is attached once per holder and reads the position at click time,
            // so it follows the row after moves and recycling. A listener set later still applies,
            // since the field is read on each click. A tap while the row has no position (being
            // removed, or before layout settles) does nothing.
            rippleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(getAdapterPosition()));
                    }
                }
            });

        }
    }

    public HomeCardAdapter(List<HomeCard> items, Context context) {
        this.items = items;
        this.context = context;


    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // A null entry leaves the recycled row's previous text in place but is still animated.
        HomeCard home = items.get(position);
        if (home != null) {

            // The token is read from ConfigStore on every bind.
            holder.titleText.setText(ImageUrlBuilder.build(home.getTitle(), ConfigStore.getToken(context)));
            holder.qualityText.setText(home.getQuality());
            holder.releaseDateText.setText(home.getReleaseDate());
            Picasso.get().load(home.getPoster())
                    .into(holder.poster);
        }

        animateItem(holder.itemView, position);
    }

    @Override
    public HomeCardAdapter.CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_home_view, parent, false);
        return new CardHolder(v);
    }

    /**
     * Can be called before or after rows exist, because every click reads the field.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the HomeCard at the row's current adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(HomeCard item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state change, including the first drag, switches all later animations to the
                // -1 argument.
                animationEnabled = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Animates only positions above the highest already animated. Example: after 0 to 4 have
     * animated, rebinding 2 is skipped and 5 animates. It gets its position while animationEnabled
     * is true, otherwise -1.
     */
    private void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            ViewAnimator.animate(view, animationEnabled ? position : -1, animationStyle);
            lastAnimatedPosition = position;
        }
    }

}
