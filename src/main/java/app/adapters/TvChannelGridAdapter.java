/*
 * Lists TV channels in a grid and, on tap, asks the server for the channel's streams, lets the
 * user pick one in a dialog and opens DetailsActivity to play it. A tap calls fetchStreamOptions,
 * which enqueues a Retrofit request. Its callback gathers the primary stream and the extra streams
 * into parallel lists and shows their names in an AlertDialog, and the picked index selects the
 * matching entry of every list. The dialog's click runs the access checks when isLoggedIn was set,
 * builds a PlaybackModel and hands it to startDetails. When type is DetailsActivity.CAST_TYPE, the
 * host must be a DetailsActivity.
 */
package app.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.AppConfig;
import com.bradefen.store.DetailsActivity;
import com.bradefen.store.LoginActivity;
import com.bradefen.store.SubscriptionUpdate;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.bradefen.store.models.PlaybackModel;
import com.bradefen.store.network.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import api.LiveTvApi;
import responses.StreamItem;
import responses.StreamResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.MessageDialog;
import utils.AccessChecker;
import utils.ViewAnimator;

public class TvChannelGridAdapter extends
        RecyclerView.Adapter<TvChannelGridAdapter.LiveTvViewHolder> {

    private List<MovieDetails> movies= new ArrayList<>();
    private Activity activity;
    private String type;
    /**
     * Decides whether a chosen stream goes through the AccessChecker checks; the actual login
     * state is read from AccessChecker at click time.
     */
    private boolean isLoggedIn;

    //animations
    private int lastAnimatedPosition = -1;
    private boolean animateItems = true;
    private int animationStyle = 2;

    public TvChannelGridAdapter(Activity activity, List<MovieDetails> movies, boolean isLoggedIn, String type) {
        this.movies=movies;
        this.activity=activity;
        this.type=type;
        this.isLoggedIn=isLoggedIn;
    }

    private void animateAt(View view,int pos){
        // Follows the same rule as the other adapters: a position animates only when it exceeds
        // lastAnimatedPosition.
        if (pos > lastAnimatedPosition) {
            ViewAnimator.animate(view, animateItems ? pos : -1, animationStyle);
            lastAnimatedPosition = pos;
        }
    }

    @Override
    public void onBindViewHolder(LiveTvViewHolder holder, int i) {
        final MovieDetails movie = movies.get(i);

        // The channel name comes from getGenre() and the logo URL from getDescription(), with no
        // placeholder set.
        holder.title.setText(movie.getGenre());

        Picasso.get()
                .load(movie.getDescription())
                .into(holder.poster);

        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request uses "tv" as the content type and getTitle() as the channel id.
                // getThumbnail() is carried through unchanged and ends up in
                // PlaybackModel.setPaid.
                fetchStreamOptions("tv",movie.getTitle(),movie.getThumbnail());
            }
        });

        animateAt(holder.itemView,i);

    }


    @Override
    public LiveTvViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_live_tv, viewGroup, false);
        return new LiveTvViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }



    public class LiveTvViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView poster;
        public View parentView;

        public LiveTvViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.name);
            parentView=itemView.findViewById(R.id.lyt_parent);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The first scroll state change makes all later animations receive -1 instead of a
                // position.
                animateItems = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Runs asynchronously. Retrofit delivers the callback on the main thread, where the dialog is
     * built. Only an HTTP 200 with a body shows the picker. Other codes end silently, with no
     * dialog; a network failure shows an error message.
     */
    private void fetchStreamOptions(String vtype, String id, final String paid){

        Call<StreamResponse> call = RetrofitClient.getClient().create(LiveTvApi.class)
                .getStreams(AppConfig.apiKey,vtype, id);

        call.enqueue(new Callback<StreamResponse>() {
            @Override
            public void onResponse(Call<StreamResponse> call, Response<StreamResponse> response) {
                if (response.code() == 200){
                    if (response.body() != null){

                        final StreamResponse streamResponse = response.body();

                        MovieDetails movieDetails = new MovieDetails();

                        // These five lists hold one entry per stream in the same order, so one
                        // dialog index addresses the same stream in each. With a primary stream
                        // and two extra streams, each list has three entries, and picking the
                        // second row (which = 1) selects the first StreamItem.
                        final ArrayList<String> srcNames = new ArrayList<String>();
                        final ArrayList<String> srcUrls = new ArrayList<String>();
                        final ArrayList<String> srcLabels = new ArrayList<String>();
                        final ArrayList<String> srcNotes = new ArrayList<String>();
                        final ArrayList<String> srcTypes = new ArrayList<String>();

                        //insert primary link first
                        srcUrls.add(streamResponse.getUrl());
                        srcNames.add(streamResponse.getName());
                        srcLabels.add(streamResponse.getLabel());
                        srcNotes.add(streamResponse.getNote());
                        srcTypes.add(streamResponse.getType());

                        //insert available links
                        List<StreamItem> streamItems = response.body().getStreams();

                        for (int i=0;i<streamItems.size();i++){
                            StreamItem streamItem = streamItems.get(i);

                            movieDetails.setGenre(streamItem.getName());
                            movieDetails.setLanguage(streamItem.getUrl());
                            movieDetails.setCast(streamItem.getType());

                            srcNames.add(streamItem.getName());
                            srcUrls.add(streamItem.getUrl());
                            srcLabels.add(streamItem.getLabel());
                            // The lists are appended in a different order than above, but each
                            // still receives exactly one value per item, so their indexes stay
                            // aligned.
                            srcTypes.add(streamItem.getType());
                            srcNotes.add(streamItem.getNote());

                        }

                        // Only the names are shown; the URL, label, note and type of the chosen
                        // row are read back by index in the click handler.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, srcNames);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                        builder.setTitle("Stream Quality");
                        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which)
                            {
                                PlaybackModel videomodel;

                                // With the flag set, a missing login opens LoginActivity. An rtmp
                                // stream also needs an active subscription (else
                                // SubscriptionUpdate opens) and isAccessAllowed (else
                                // handleAccessDenied runs), and each of these ends the click
                                // without playback. Streams of any other type skip the
                                // subscription and access checks.
                                if (isLoggedIn) {
                                    if (!AccessChecker.isLoggedIn(activity)) {
                                        activity.startActivity(new Intent(activity, LoginActivity.class));
                                        return;
                                    }
                                    if (srcTypes.get(which).equals("rtmp")) {
                                        if (!AccessChecker.hasActiveSubscription(activity)) {
                                            activity.startActivity(new Intent(activity, SubscriptionUpdate.class));
                                            return;
                                        } else if (!AccessChecker.isAccessAllowed(activity)) {
                                            AccessChecker.handleAccessDenied(activity);
                                            return;
                                        }
                                        videomodel = new PlaybackModel();
                                    } else {
                                        videomodel = new PlaybackModel();
                                    }
                                }else {
                                    videomodel = new PlaybackModel();
                                }
                                videomodel.setContentKey(id);

                                videomodel.setTitle(srcNames.get(which));
                                videomodel.setDescription(streamResponse.getDescription());

                                // The video type is "hls" for every choice; the stream's own type
                                // only steers the checks above.
                                videomodel.setVideoType("hls");
                                videomodel.setCategory("tv");
                                videomodel.setLabel(srcLabels.get(which));
                                videomodel.setNote(srcNotes.get(which));

                                videomodel.setVideoUrl(srcUrls.get(which));
                                // The images come from the response, so every stream of one
                                // channel shares the same card and background art.
                                videomodel.setCardImageUrl(streamResponse.getThumbnailUrl());
                                videomodel.setBgImageUrl(streamResponse.getPosterUrl());

                                videomodel.setPaid(paid);

                                startDetails(videomodel);

                            }
                        });

                        builder.show();
                    }
                }

            }

            @Override
            public void onFailure(Call<StreamResponse> call, Throwable t) {
                // Any transport or parsing failure lands here with a generic message; the
                // Throwable itself is not shown.
                new MessageDialog(activity).showError("Something went wrong");
            }
        });
    }

    //start details activity
    private void startDetails(PlaybackModel videomodel){

        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("vType","tv");
        intent.putExtra("id",videomodel.getContentKey());

        // forward the cast session of the hosting DetailsActivity
        if (type.equals(DetailsActivity.CAST_TYPE)){
            // type must be non-null, since the check above calls equals on it. The cast works only
            // when the host activity is a DetailsActivity, otherwise it throws ClassCastException.
            intent.putExtra("castSession",((DetailsActivity) activity).getCastSession());
        }
        // The whole PlaybackModel travels in the extras, so it must match one of putExtra's
        // Parcelable or Serializable overloads.
        intent.putExtra("videomodel", videomodel);
        // NEW_TASK with CLEAR_TOP replaces an existing DetailsActivity in the task. That is the
        // case in cast mode, where this grid is hosted by DetailsActivity itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

    }

}
