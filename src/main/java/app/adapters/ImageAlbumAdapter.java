/*
 * Shows MovieDetails as grid album cards with a title, two text fields, a one-decimal rating and a
 * poster. A tap opens DetailsActivity for that item. When built with requireLogin true, a tap by a
 * user whom AccessChecker reports as logged out opens LoginActivity instead. Rows animate once, in
 * ascending position order, and the first scroll state change turns off the position delay.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bradefen.store.DetailsActivity;
import com.bradefen.store.LoginActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.AccessChecker;
import utils.ViewAnimator;

public class ImageAlbumAdapter extends RecyclerView.Adapter<ImageAlbumAdapter.AlbumHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with its argument, stored without a copy.
     */
    private List<MovieDetails> items = new ArrayList<>();
    /**
     * Fixed at construction. Login state is checked when the user taps, not when the row is bound.
     */
    private boolean requireLogin;

    private int lastAnimatedPosition = -1;
    private boolean animationEnabled = true;
    private int animationStyle = 2;

    public class AlbumHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView poster;
        public TextView title;
        public MaterialRippleLayout rippleLayout;

        public TextView ratingText, qualityText, releaseDateText;
        public CardView cardView;

        public AlbumHolder(View v) {
            super(v);
            rootView = v;
            poster = v.findViewById(R.id.image);
            title = v.findViewById(R.id.name);
            ratingText = v.findViewById(R.id.rating_text);
            rippleLayout = v.findViewById(R.id.lyt_parent);
            qualityText = v.findViewById(R.id.quality_tv);
            releaseDateText = v.findViewById(R.id.release_date_tv);
            cardView = v.findViewById(R.id.top_layout);
        }

    }

    public ImageAlbumAdapter(Context context, List<MovieDetails> items,boolean requireLogin) {
        this.items = items;
        this.context = context;
        this.requireLogin = requireLogin;
    }



    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        final MovieDetails item = items.get(position);

        // As bound here, getYear feeds the quality field and getDirector feeds the release date
        // field.
        holder.qualityText.setText(item.getYear());
        holder.releaseDateText.setText(item.getDirector());


        holder.title.setText(item.getGenre());

        // The value from getPoster is treated as a number; null, empty or "0" shows "1" instead.
        // Otherwise it is rounded to one decimal: "7.46" times 10 is 74.6, which rounds to 75,
        // divides to 7.5 and prints "7.5". Locale.US keeps the dot separator. A non-numeric string
        // makes parseFloat throw NumberFormatException during binding.
        if (item.getPoster() != null && !item.getPoster().equals("") && !item.getPoster().equals("0")) {
            float round = (float) Math.round(Float.parseFloat(item.getPoster()) * 10) / 10;
            holder.ratingText.setText(String.format(Locale.US, "%.1f", round));
        } else {
            holder.ratingText.setText("1");
        }

        // Shows poster_placeholder until the image from getDescription has loaded.
        Picasso.get().load(item.getDescription())
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.poster);

        // A new listener is set on every bind, so it always captures the item now at this
        // position.
        holder.rippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(requireLogin) {
                    if (!AccessChecker.isLoggedIn(context)) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                }
                // Reached when login is not required or the user is logged in.
                openDetails(item);

            }
        });

        animateItem(holder.itemView, position);

    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image_albums, parent, false);
        return new AlbumHolder(v);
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
                animationEnabled = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Sends the item's getCountry value as "vType" and getTitle as "id".
     */
    private void openDetails(MovieDetails movies) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("vType", movies.getCountry());
        intent.putExtra("id", movies.getTitle());
        context.startActivity(intent);
    }

    /**
     * Animates only positions above the highest already animated. Each gets its position as the
     * delay argument until the first scroll, then -1.
     */
    private void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            ViewAnimator.animate(view, animationEnabled ? position : -1, animationStyle);
            lastAnimatedPosition = position;
        }
    }
}
