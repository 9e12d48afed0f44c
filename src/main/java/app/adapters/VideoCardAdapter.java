/*
 * Shows MovieDetails entries as cards, each of which fetches its stream variants when tapped.
 * fetchStreams enqueues the request with a StreamSourceCallback, which builds the quality dialog.
 * The dialog's QualityClickListener then either opens the web player or calls openDetails back on
 * this adapter. Binds also run an entry animation at most once per position, and after the first
 * scroll the position is no longer passed to it.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.AppConfig;
import com.bradefen.store.DetailsActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.bradefen.store.models.PlaybackModel;
import com.bradefen.store.network.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import api.LiveTvApi;
import retrofit2.Call;
import responses.StreamResponse;

/**
 * Cards built from MovieDetails whose fields are read as: genre is the title, description is the
 * image URL, country is the vType, title is the stream id, and thumbnail is the
 * paid value.
 */
public class VideoCardAdapter extends RecyclerView.Adapter<VideoCardAdapter.VideoViewHolder> {

    private List<MovieDetails> videos = new ArrayList<>();
    /**
     * Package-level so StreamSourceCallback and QualityClickListener can read the activity and
     * login flag.
     */
    Activity activity;
    boolean requiresLogin;
    private viewmodels.CatalogViewModel viewModel;
    /**
     * Highest position animated so far; -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private boolean animateItems = true;
    private int animationStyle = 2;
    private String source;

    public VideoCardAdapter(Activity activity, viewmodels.CatalogViewModel viewModel, List<MovieDetails> videos, String source, boolean requiresLogin) {
        this.videos = videos;
        this.activity = activity;
        this.source = source;
        this.requiresLogin = requiresLogin;
        this.viewModel = viewModel;
    }

    private void fetchStreams(String vType, String contentKey, String paid, final MovieDetails movie) {
        LiveTvApi apiService = RetrofitClient.getClient().create(LiveTvApi.class);
        // The request runs asynchronously; the card's MovieDetails travels with the callback so
        // openDetails can later read its vType and id.
        Call<StreamResponse> call = apiService.getStreams(AppConfig.apiKey, vType, contentKey);
        call.enqueue(new StreamSourceCallback(this, contentKey, paid, movie));
    }

    /**
     * Package-level and final so QualityClickListener can call it. Needs a non-null source, and
     * the activity must be a DetailsActivity when source equals CAST_SOURCE, since it is cast to
     * read the cast session.
     */
    final void openDetails(MovieDetails movie, PlaybackModel videoModel) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("vType", movie.getCountry());
        intent.putExtra("id", movie.getTitle());
        if (source.equals(DetailsActivity.CAST_SOURCE)) {
            intent.putExtra(
                    "castSession",
                    ((DetailsActivity) activity).getCastSession()
            );
        }
        intent.putExtra("videomodel", videoModel);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder viewHolder, int position) {

        // get movie object from position
        final MovieDetails movie = videos.get(position);

        // populate item to be displayed
        viewHolder.title.setText(movie.getGenre());
        Picasso.get().load(movie.getDescription()).into(viewHolder.image);

        // The listener is set on every bind and captures that bind's movie, replacing the one left
        // on a recycled holder.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchStreams(movie.getCountry(), movie.getTitle(), movie.getThumbnail(), movie);

            }
        });
        // Only positions above lastPosition animate: binding 0, 1, 2 animates each, and returning
        // to 1 skips it. After any scroll-state change animateItems is false, and -1 is passed
        // instead of the position.
        animateItem(viewHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_live_tv_home, viewGroup, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any scroll-state change turns off positional animation for the rest of the adapter's
        // life.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                animateItems = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    private void animateItem(View view, int position) {
        if (position > lastPosition) {
            utils.ViewAnimator.animate(view, animateItems ? position : -1, animationStyle);
            lastPosition = position;
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public View container;

        public VideoViewHolder(View view) {
            super(view);
            // This id comes from the app's R class and must match a view in
            // card_live_tv_home.
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.name);
            container = view.findViewById(R.id.lyt_parent);
        }
    }

}
