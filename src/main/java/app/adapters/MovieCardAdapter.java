/*
 * Shows MovieDetails as poster cards and, on tap, opens DetailsActivity for that movie, sending
 * the user to LoginActivity first when login is required and absent. onBindViewHolder fills the
 * card text and poster, attaches the click handler and triggers the entrance animation. The
 * animation state is shared across binds and changed by a scroll listener added in
 * onAttachedToRecyclerView.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bradefen.store.DetailsActivity;
import com.bradefen.store.LoginActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import utils.AccessChecker;
import utils.ViewAnimator;

public class MovieCardAdapter extends
        RecyclerView.Adapter<MovieCardAdapter.MovieCardViewHolder> {

    /**
     * Replaced by the constructor argument, which must not be null, since getItemCount reads its
     * size.
     */
    private List<MovieDetails> movies= new ArrayList<>();
    private Context context;
    private boolean requiresLogin;

    //animations
    private int lastAnimatedPosition = -1;
    private boolean animateItems = true;
    private int animationStyle = 2;

    /**
     * requiresLogin decides whether a click checks the login state. It does not hold the login state
     * itself.
     */
    public MovieCardAdapter(Context context,List<MovieDetails> movies, boolean requiresLogin) {
        this.movies=movies;
        this.context=context;
        this.requiresLogin=requiresLogin;
    }

    private void animateAt(View view,int pos){
        // Animates only positions past the highest one animated, so binding 0 to 4 and then 3
        // again animates 3 just once.
        if (pos > lastAnimatedPosition) {
            ViewAnimator.animate(view, animateItems ? pos : -1, animationStyle);
            lastAnimatedPosition = pos;
        }

    }

    @Override
    public void onBindViewHolder(MovieCardViewHolder holder, int i) {
        final MovieDetails movie = movies.get(i);

        // The card fields come from differently named getters: title from getGenre(), quality from
        // getYear() and release date from getDirector().
        holder.title.setText(movie.getGenre());

        // Without fit() or centerCrop(), the loaded image is scaled by the ImageView's own scale
        // type, and the placeholder shows until it arrives.
        Picasso.get()
                .load(movie.getDescription())
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.poster);

        holder.quality.setText(movie.getYear());
        holder.releaseDate.setText(movie.getDirector());

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                // When login is required and AccessChecker reports no session, the click opens
                // LoginActivity and stops. Otherwise both branches open DetailsActivity with the
                // same extras.
                if (requiresLogin) {

                  if (!AccessChecker.isLoggedIn(context)) {
                      context.startActivity(new Intent(context, LoginActivity.class));
                      return;
                  }
                  intent = new Intent(context, DetailsActivity.class);

                } else {
                    intent = new Intent(context, DetailsActivity.class);
                }

                // vType carries getCountry() and id carries getTitle().
                intent.putExtra("vType", movie.getCountry());
                intent.putExtra("id", movie.getTitle());
                // NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP removes
                // activities above an existing DetailsActivity in the task instead of stacking
                // another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

            }
        });
        // animate card items
        animateAt(holder.itemView,i);

    }


    @Override
    public MovieCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_home_view, viewGroup, false);
        return new MovieCardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }



    public class MovieCardViewHolder extends RecyclerView.ViewHolder {
        public TextView title, releaseDate, quality;
        public MaterialRippleLayout parentLayout;
        public ImageView poster;

        public MovieCardViewHolder(View itemView) {
            super(itemView);

            poster = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.name);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
            quality = itemView.findViewById(R.id.quality_tv);
            releaseDate = itemView.findViewById(R.id.release_date_tv);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Flips once the list first scrolls, after which every newly animated card gets -1
                // in place of its position.
                animateItems = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }
}
