/*
 * Shows MovieDetails as gradient-backed cards with a poster and a name, each opening
 * ItemMovieActivity on tap. onCreateViewHolder picks the item layout from source, and
 * onBindViewHolder fills the holder, tints its card with the next gradient of a fixed cycle and
 * runs the entrance animation. The gradient index and the animation state are shared by all binds,
 * so a card's gradient follows the order of binds, not its position.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.ItemMovieActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.squareup.picasso.Picasso;

import java.util.List;

import utils.ViewAnimator;

public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.GenreViewHolder> {

    private List<MovieDetails> movies;
    private String type;
    private String source;
    private Context context;
    private int gradientIndex;

    //animations
    private int lastAnimatedPosition = -1;
    private boolean animateItems = true;
    private int animationStyle = 2;

    public GenreAdapter(Context context,List<MovieDetails> movies,String type,String source){
        this.context =context;
        this.movies = movies;
        this.type=type;
        this.source=source;
    }

    /**
     * Walks the six gradients in turn and wraps. With gradientIndex at 6, the seventh call resets
     * it to 0, returns gradient_1 and leaves the index at 1.
     */
    private int nextGradient() {
        int gradient;
        int[] gradients = new int[]{R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3,
                R.drawable.gradient_4, R.drawable.gradient_5, R.drawable.gradient_6};
        if (gradientIndex >= gradients.length)
            gradientIndex = 0;
        gradient =gradients[gradientIndex];
        gradientIndex++;
        return gradient;
    }

    private void animateAt(View view,int pos){
        // Only positions past the highest one already animated run. After 0, 1 and 2 were bound,
        // scrolling back to 1 skips it, since 1 is not greater than 2.
        if (pos > lastAnimatedPosition) {
            ViewAnimator.animate(view, animateItems ? pos : -1, animationStyle);
            lastAnimatedPosition = pos;
        }

    }

    @Override
    public void onBindViewHolder(GenreViewHolder viewHolder, int i) {
        final MovieDetails movie=movies.get(i);

        // A null entry skips all binding, so a recycled holder keeps its earlier text, image and
        // click listener; the animation below still runs.
        if (movie != null){

            viewHolder.card.requestFocus();
            viewHolder.genreName.setText(movie.getGenre());
            // The poster URL comes from getDescription(). fit() defers the load until the
            // ImageView is measured and then resizes the image to it.
            Picasso.get().load(movie.getDescription()).fit().centerCrop().placeholder(R.drawable.poster_placeholder).into(viewHolder.poster);
            viewHolder.card.setBackgroundResource(nextGradient());
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, ItemMovieActivity.class);
                    // id is filled from getTitle() and title from getGenre(); type is the string
                    // given to the constructor.
                    intent.putExtra("id",movie.getTitle());
                    intent.putExtra("title",movie.getGenre());
                    intent.putExtra("type",type);
                    context.startActivity(intent);
                }
            });

        }

        animateAt(viewHolder.itemView,i);

    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;

        // source must not be null, and only the exact string "home" selects layout_genre_item.
        if (source.equals("home"))
           view = LayoutInflater.from(context).inflate(R.layout.layout_genre_item,viewGroup, false);
        else
           view = LayoutInflater.from(context).inflate(R.layout.layout_genre_item_2,viewGroup, false);


        return new GenreViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }


    public class GenreViewHolder extends RecyclerView.ViewHolder {

        TextView genreName;
        ImageView poster;
        CardView card;
        LinearLayout itemLayout;

        public GenreViewHolder(View view) {
            super(view);
            genreName= view.findViewById(R.id.genre_name_tv);
            poster= view.findViewById(R.id.icon);
            card= view.findViewById(R.id.card_view);
            itemLayout = view.findViewById(R.id.item_layout);

        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state change, even the first drag, turns staggering off for good, so later
                // binds pass -1 instead of the position to ViewAnimator.
                animateItems = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

}
