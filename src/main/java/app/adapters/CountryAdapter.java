/*
 * Shows a list of MovieDetails as country cards and opens ItemMovieActivity with the tapped item's
 * values. Each card has a name, an image loaded by Picasso and a gradient background that rotates
 * through six drawables. The source string given to the constructor picks one of two row layouts
 * when views are created. Binding shares three pieces of state across all rows: colorIndex drives
 * the gradient cycle, and lastAnimatedPosition and animationEnabled control the entry animation.
 * The scroll listener added on attach clears animationEnabled.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.ItemMovieActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.squareup.picasso.Picasso;

import java.util.List;

import utils.ViewAnimator;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryHolder> {

    private Context context;
    private List<MovieDetails> items;
    private boolean animationEnabled = true;
    private int lastAnimatedPosition = -1;
    /**
     * Passed unchanged to ViewAnimator.animate as its style argument.
     */
    private int animationStyle = 2;
    private String source;
    /**
     * Counts the gradients handed out so far. It is shared by every bind, so a row's colour
     * depends on bind order, not on its position.
     */
    private int colorIndex;

    public class CountryHolder extends RecyclerView.ViewHolder {
        TextView genreNameText;
        ImageView icon;
        CardView cardView;
        RelativeLayout itemLayout;

        public CountryHolder(View v) {
            super(v);
            genreNameText = v.findViewById(R.id.genre_name_tv);
            icon = v.findViewById(R.id.icon);
            cardView = v.findViewById(R.id.card_view);
            itemLayout = v.findViewById(R.id.item_layout);

        }


    }

    public CountryAdapter(Context context, List<MovieDetails> items,String source) {
        this.context = context;
        this.items = items;
        this.source = source;
    }

    /**
     * Returns the next of six gradients in a cycle. With colorIndex 0 it returns gradient_1 and
     * leaves 1. After gradient_6 the index is 6, so the next call resets it to 0 and starts over.
     * A recycled row therefore gets whatever colour comes next, not the one it had before.
     */
    private int nextGradient() {
        int[] gradients = {
                R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3,
                R.drawable.gradient_4, R.drawable.gradient_5, R.drawable.gradient_6
        };

        // Reset index agar bar-bar chalega
        if (colorIndex >= 6) {
            colorIndex = 0;
        }


        int result = gradients[colorIndex];

        // Agli baar ke liye index badha do
        colorIndex++;

        return result;
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        // A null entry skips all content binding but still reaches the animation step below.
        final MovieDetails item = items.get(position);
        if (item != null) {
            holder.cardView.requestFocus();
            holder.genreNameText.setText(item.getGenre());

            Picasso.get().load(item.getDescription())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.logo)
                    .into(holder.icon);


            holder.cardView.setBackgroundResource(nextGradient());

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ItemMovieActivity.class);
                    // The item's title goes under "id" and its genre under "title", with a fixed
                    // "country" type. The receiving activity reads them by these keys.
                    intent.putExtra("id", item.getTitle());
                    intent.putExtra("title", item.getGenre());
                    intent.putExtra("type", "country");
                    context.startActivity(intent);
                }
            });

        }

        animateItem(holder.itemView,position);
    }

    @Override
    public CountryAdapter.CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // source must be non-null here. "home" in any letter case picks the first layout; every
        // other value picks the second.
        if (source.equalsIgnoreCase("home")) {
            v = LayoutInflater.from(context).inflate(R.layout.layout_country_item, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.layout_country_item_2, parent, false);
        }
        return new CountryHolder(v);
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
                // The first scroll state change of any kind turns off the position delay for all
                // later binds, and nothing turns it back on.
                animationEnabled = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Only positions beyond the highest one animated so far are animated, so scrolling back up
     * never replays an animation. Example: binds at 0, 1 and 2 animate with their positions; a
     * rebind at 1 is skipped; position 3 bound after a scroll animates with -1.
     */
    private void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            ViewAnimator.animate(view, animationEnabled ? position : -1, animationStyle);
            lastAnimatedPosition = position;
        }
    }

}
