/*
 * Shows related channels as cards. A tap fetches that channel's streams from LiveTvApi under the
 * fixed "tv" category and lists them in a "Stream Quality" dialog. Choosing one opens
 * DetailsActivity with a PlaybackModel. The first dialog row is the stream described by the
 * response itself, and later rows come from its getStreams list. Both are kept in parallel lists
 * indexed by dialog position. With requireLogin true, a choice is gated by login, and "rtmp"
 * streams also by subscription and stream access.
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
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import responses.StreamItem;
import responses.StreamResponse;
import util.MessageDialog;
import utils.AccessChecker;
import utils.ViewAnimator;

public class RelatedChannelAdapter extends RecyclerView.Adapter<RelatedChannelAdapter.LiveTvHolder> {

    /**
     * The constructor replaces this with its argument, stored without a copy.
     */
    private List<MovieDetails> items = new ArrayList<>();
    /**
     * Must be an Activity: it shows the dialog, starts activities and, for the cast source, is
     * cast to DetailsActivity.
     */
    private Activity activity;
    private OnStreamSelectListener listener;
    /**
     * Compared with DetailsActivity.SOURCE_CAST in openDetails, so it must be non-null by the time
     * a stream is chosen.
     */
    private String source;
    /**
     * When false, every stream choice opens directly with no login or access checks.
     */
    private boolean requireLogin;


    private int lastAnimatedPosition = -1;
    private boolean animationEnabled = true;
    private int animationStyle = 2;

    public class LiveTvHolder extends RecyclerView.ViewHolder {

        public ImageView poster;
        public TextView title;
        public View container;

        public LiveTvHolder(View v) {
            super(v);
            poster = v.findViewById(R.id.image);
            title = v.findViewById(R.id.name);
            container = v.findViewById(R.id.lyt_parent);
        }

    }

    public RelatedChannelAdapter(List<MovieDetails> items, Activity activity,boolean requireLogin, String source) {
        this.items = items;
        this.activity = activity;
        this.source = source;
        this.requireLogin=requireLogin;

    }

    @Override
    public void onBindViewHolder(LiveTvHolder holder, int position) {
        final MovieDetails item = items.get(position);
        holder.title.setText(item.getGenre());
        Picasso.get().load(item.getDescription())
                .into(holder.poster);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTitle becomes the content key for the stream request, and getThumbnail is
                // carried into the PlaybackModel as its paid value.
                loadStreamQualities(item.getTitle(),item.getThumbnail());
            }
        });

        animateItem(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LiveTvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_live_tv_home, parent, false);
        return new LiveTvHolder(v);

    }

    public interface OnStreamSelectListener {
    }

    public void setListener(OnStreamSelectListener listener) {
        this.listener = listener;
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

    private void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            ViewAnimator.animate(view, animationEnabled ? position : -1, animationStyle);
            lastAnimatedPosition = position;
        }
    }


    /**
     * The request is asynchronous, so nothing appears until the response arrives. Each tap sends
     * its own request and can open its own dialog.
     */
    private void loadStreamQualities(String contentKey, String paid) {
        String category = "tv";

            RetrofitClient.getClient().create(LiveTvApi.class)
                    .getStreams(AppConfig.apiKey, category, contentKey)
                    .enqueue(new Callback<StreamResponse>() {
                        @Override
                        public void onResponse(Call<StreamResponse> call, Response<StreamResponse> response) {
                            // A non-200 code or an empty body ends here with nothing shown; only a
                            // failed call reaches onFailure's message.
                            if (response.code() == 200) {
                                if (response.body()!=null) {
                                    StreamResponse streamResponse = response.body();
                                    MovieDetails details = new MovieDetails();

                                    List<String> titles = new ArrayList<>();
                                    List<String> videoUrls = new ArrayList<>();
                                    List<String> labels = new ArrayList<>();
                                    List<String> notes = new ArrayList<>();
                                    List<String> videoTypes = new ArrayList<>();

                                    // Index 0 of every list is the top-level stream, so the dialog
                                    // has at least one row even when getStreams is empty. Example:
                                    // two stream items give three rows, and dialog position 2
                                    // reads the second item.
                                    videoUrls.add(streamResponse.getVideoUrl());
                                    titles.add(streamResponse.getTitle());
                                    labels.add(streamResponse.getLabel());
                                    notes.add(streamResponse.getNote());
                                    videoTypes.add(streamResponse.getVideoType());

                                    // Must be non-null; an empty list leaves only the top-level
                                    // entry.
                                    List<StreamItem> streams = streamResponse.getStreams();

                                    for (int i = 0; i < streams.size(); i++) {
                                        StreamItem item = streams.get(i);
                                        details.setGenre(item.getTitle());
                                        details.setLanguage(item.getVideoUrl());

                                        details.setCast(item.getVideoType());


                                        // Each entry adds to all five lists, keeping them aligned
                                        // by index.
                                        titles.add(item.getTitle());
                                        videoUrls.add(item.getVideoUrl());
                                        labels.add(item.getLabel());
                                        videoTypes.add(item.getVideoType());
                                        notes.add(item.getNote());

                                    }


                                    // Rows show only the titles. The chosen index then reads the
                                    // matching URL, label, note and type from the other lists.
                                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, titles);
                                    AlertDialog.Builder select_quality = new AlertDialog.Builder(activity);
                                    select_quality.setTitle("Stream Quality");
                                    select_quality.setAdapter(spinnerAdapter, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, final int position) {

                                            // The checks run in order and stop at the first one
                                            // that fails. Not logged in opens login. For "rtmp"
                                            // streams, no subscription opens SubscriptionUpdate,
                                            // and then missing stream access calls
                                            // requestStreamAccess. Other stream types need only
                                            // the login.
                                            if(requireLogin) {

                                                if (!AccessChecker.isLoggedIn(activity)) {
                                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                                    return;
                                                }

                                                // Checks the type of the chosen entry, so the
                                                // top-level stream and each listed stream are judged
                                                // separately.
                                                boolean isPremiumStream = videoTypes.get(position).equals("rtmp");

                                                if (isPremiumStream) {

                                                    if (!AccessChecker.isSubscribed(activity)) {
                                                        activity.startActivity(new Intent(activity, SubscriptionUpdate.class));
                                                        return;
                                                    }

                                                    if (!AccessChecker.hasStreamAccess(activity)) {
                                                        AccessChecker.requestStreamAccess(activity);
                                                        return;
                                                    }

                                                }
                                            }
                                            // Title, label, note and URL come from the parallel
                                            // lists at the chosen position. Program id and the two
                                            // images come from the response. The video type is
                                            // always "hls", whatever the stream's own type.
                                            PlaybackModel playbackModel = new PlaybackModel();
                                            playbackModel.setContentKey(contentKey);
                                            playbackModel.setTitle(titles.get(position));
                                            playbackModel.setDescription(streamResponse.getProgramId());
                                            playbackModel.setVideoType("hls");
                                            playbackModel.setCategory(category);
                                            playbackModel.setLabel(labels.get(position));
                                            playbackModel.setNote(notes.get(position));
                                            playbackModel.setVideoUrl(videoUrls.get(position));
                                            playbackModel.setCardImageUrl(streamResponse.getCardImageUrl());
                                            playbackModel.setBgImageUrl(streamResponse.getBgImageUrl());
                                            playbackModel.setPaid(paid);

                                            openDetails(playbackModel);
                                        }
                                    });
                                    select_quality.show();
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<StreamResponse> call, Throwable t) {
                            // Shown only when the call itself fails, such as a network or parsing
                            // error.
                            new MessageDialog(activity).showError("Something went wrong");
                        }

                    });


    }

    /**
     * The intent carries the fixed "tv" type, the content key as "id" and the whole PlaybackModel
     * under "videomodel".
     */
    private void openDetails(PlaybackModel playbackModel) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("vType", "tv");
        intent.putExtra("id", playbackModel.getContentKey());

        if (source.equals(DetailsActivity.SOURCE_CAST)) {
            // Casts the activity to DetailsActivity; any other activity type throws
            // ClassCastException here.
            intent.putExtra("castSession", ((DetailsActivity) activity).getCastSession());
        }

        intent.putExtra("videomodel", playbackModel);
        activity.startActivity(intent);
    }

}
