/*
 * Builds one row per Category, each with the category's title, a horizontal strip of its movies
 * and a button that opens ItemMovieActivity for the whole category. onBindViewHolder wires a fresh
 * ImageAlbumAdapter into the row's nested RecyclerView and then runs the same once-per-position
 * entrance animation, whose stagger a scroll listener switches off.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.ItemMovieActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.Category;
import com.bradefen.store.models.MovieDetails;

import java.util.ArrayList;
import java.util.List;

import utils.ViewAnimator;

public class GenreListAdapter extends
        RecyclerView.Adapter<GenreListAdapter.GenreRowViewHolder> {
    private List<Category> genres = new ArrayList<>();
    private List<MovieDetails> movies = new ArrayList<>();
    private Context context;
    private boolean requireLogin;

    //animations
    private int lastAnimatedPosition = -1;
    private boolean animateItems = true;
    private int animationStyle = 2;


    public GenreListAdapter(List<Category> genres, boolean requireLogin, Context context) {
        // Replaces the empty default list. genres must not be null, because getItemCount reads its
        // size.
        this.genres = genres;
        this.requireLogin = requireLogin;
        this.context=context;
    }

    /**
     * Animates a row only the first time a position past the highest animated one is bound, so
     * scrolling back up does not replay it.
     */
    private void animateAt(View view, int pos) {
        if (pos > lastAnimatedPosition) {
            ViewAnimator.animate(view, animateItems ? pos : -1, animationStyle);
            lastAnimatedPosition = pos;
        }

    }

    @Override
    public void onBindViewHolder(final GenreRowViewHolder genreRowViewHolder, int i) {
        final Category genre = genres.get(i);
        genreRowViewHolder.title.setText(genre.getId());

        // Each bind creates a new adapter and layout manager for the nested list, so a recycled
        // row never keeps the previous category's movies; requireLogin is passed down unchanged.
        ImageAlbumAdapter adapter = new ImageAlbumAdapter(context, genre.getMovies(), requireLogin);
        genreRowViewHolder.itemsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        genreRowViewHolder.itemsRecycler.setAdapter(adapter);

        genreRowViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ItemMovieActivity.class);
                // The extras map id to getName() and title to getId(), and type is always "genre",
                // whereas GenreAdapter forwards its own type string.
                intent.putExtra("id",genre.getName());
                intent.putExtra("title",genre.getId());
                intent.putExtra("type", "genre");
                context.startActivity(intent);
            }
        });

        animateAt(genreRowViewHolder.itemView, i);

    }

    @Override
    public GenreRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflates with the parent's context; the stored context is still used for the nested
        // adapter and for starting activities.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_genre_home, viewGroup, false);
        return new GenreRowViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    public class GenreRowViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        RecyclerView itemsRecycler;
        Button moreButton;


        public GenreRowViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.tv_name);
            itemsRecycler = view.findViewById(R.id.recyclerView);
            moreButton = view.findViewById(R.id.btn_more);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The first scroll state change turns the staggered delay off for all later rows.
                animateItems = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }
}
