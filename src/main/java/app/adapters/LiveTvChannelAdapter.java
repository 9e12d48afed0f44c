/*
 * Shows live channels as image-and-title cards. A tap fetches the channel's stream variants and
 * offers them in a "Stream Quality" dialog. The Retrofit callback in fetchStreams builds parallel
 * lists, with the top-level stream at index 0 and each stream item after it. Picking a row checks
 * login and, for rtmp streams, subscription and purchase. It then fills a PlaybackModel and hands
 * it to openDetails, which starts DetailsActivity. Binds also run an entry animation at most once
 * per position, and after the first scroll the position is no longer passed to it.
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
import data.LiveChannel;
import responses.StreamItem;
import responses.StreamResponse;
import util.MessageDialog;
import utils.AccessChecker;

public class LiveTvChannelAdapter extends RecyclerView.Adapter<LiveTvChannelAdapter.ChannelViewHolder> {
    private List<LiveChannel> channels;
    private Activity activity;
    private boolean requiresLogin;
    /**
     * Highest position animated so far; it starts at -1 so position 0 is animated on its first
     * bind.
     */
    private int animatedPosition = -1;
    /**
     * Set to false on the first scroll-state change and never set back, after which animateItem
     * passes -1 instead of the position.
     */
    private boolean animateItems = true;
    private int animationStyle = 2;
    /**
     * The channel of the latest bind; a tap reads its own card's channel by adapter position.
     */
    private LiveChannel currentChannel;
    private String source;
    private viewmodels.CatalogViewModel viewModel;

    public LiveTvChannelAdapter(Activity activity, List<LiveChannel> channels, viewmodels.CatalogViewModel viewModel, boolean requiresLogin, String source) {
        this.activity = activity;
        this.channels = channels;
        this.source = source;
        this.requiresLogin = requiresLogin;
        this.viewModel = viewModel;
    }

    // Loads the stream variants of a channel and lets the user pick one
    private void fetchStreams(String vType, String contentKey, String paid) {
        // The request runs with enqueue, so the tap returns at once and the dialog appears only
        // when the response arrives; on Android, Retrofit delivers these callbacks on the main
        // thread, which allows building the dialog here.
        LiveTvApi apiService = RetrofitClient.getClient().create(LiveTvApi.class);
        Call<StreamResponse> call = apiService.getStreams(AppConfig.apiKey, vType, contentKey);
        call.enqueue(new Callback<StreamResponse>() {
            @Override
            public void onResponse(Call<StreamResponse> call, Response<StreamResponse> response) {
                // Only a 200 response with a body shows the dialog. Other statuses show nothing to
                // the user.
                if (response.code() == 200 && response.body() != null) {
                    StreamResponse stream = response.body();
                    MovieDetails md = new MovieDetails();
                    // The five lists are filled in step so one dialog position indexes the same
                    // stream in each. Index 0 is the response's own stream and item i of
                    // getStreams lands at i + 1: with two items the dialog shows three rows, and
                    // tapping row 2 picks the second item's URL, label, note and protocol.
                    ArrayList<String> titles = new ArrayList<String>();
                    ArrayList<String> urls = new ArrayList<String>();
                    ArrayList<String> labels = new ArrayList<String>();
                    ArrayList<String> notes = new ArrayList<String>();
                    ArrayList<String> protocols = new ArrayList<String>();
                    urls.add(stream.getVideoUrl());
                    titles.add(stream.getTitle());
                    labels.add(stream.getLabel());
                    notes.add(stream.getNote());
                    protocols.add(stream.getProtocol());
                    List<StreamItem> streams = response.body().getStreams();
                    for (int i = 0; i < streams.size(); i++) {
                        StreamItem streamItem = streams.get(i);
                        md.setGenre(streamItem.getTitle());
                        md.setLanguage(streamItem.getVideoUrl());
                        md.setCast(streamItem.getProtocol());
                        titles.add(streamItem.getTitle());
                        urls.add(streamItem.getVideoUrl());
                        labels.add(streamItem.getLabel());
                        protocols.add(streamItem.getProtocol());
                        notes.add(streamItem.getNote());
                    }
                    // Only titles are shown; the other lists are read by position when a row is
                    // picked.
                    ArrayAdapter<String> qualityAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, titles);

                    AlertDialog.Builder dialog_alert_builder = new AlertDialog.Builder(activity);
                    dialog_alert_builder.setTitle("Stream Quality");
                    dialog_alert_builder.setAdapter(qualityAdapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int position) {
                            PlaybackModel videoModel;
                            // Without the login requirement any row goes to details. With it, a
                            // signed-out user goes to LoginActivity; a signed-in user picking an
                            // rtmp stream also needs a subscription, else SubscriptionUpdate
                            // opens, and a valid purchase, else a purchase prompt is shown. Each
                            // of these early returns skips openDetails.
                            if (requiresLogin) {
                                if (!AccessChecker.isLoggedIn(activity)) {
                                    activity
                                            .startActivity(new Intent(
                                                    activity, LoginActivity.class));
                                    return;
                                } else {
                                    // The protocol entry must be non-null, since equals is called
                                    // on it.
                                    if (protocols.get(position).equals("rtmp")) {
                                        if (AccessChecker.hasSubscription(activity)) {
                                            if (AccessChecker.hasValidPurchase(activity)) {
                                                videoModel = new PlaybackModel();
                                            } else {
                                                AccessChecker.promptPurchase(activity);
                                                return;
                                            }
                                        } else {
                                            activity
                                                    .startActivity(new Intent(
                                                            activity, SubscriptionUpdate.class));
                                            return;
                                        }
                                    } else {
                                        videoModel = new PlaybackModel();
                                    }
                                }
                            } else {
                                videoModel = new PlaybackModel();
                            }

                            // The content key and paid value come from the tapped card, not from
                            // the chosen stream; the type is always "hls" and the category "tv",
                            // whatever the stream's protocol.
                            videoModel.setContentKey(contentKey);
                            videoModel.setTitle(titles.get(position));
                            videoModel.setDescription(stream.getDescription());
                            videoModel.setVideoType("hls");
                            videoModel.setCategory("tv");
                            videoModel.setLabel(labels.get(position));
                            videoModel.setNote(notes.get(position));
                            videoModel.setVideoUrl(urls.get(position));
                            videoModel.setCardImageUrl(stream.getCardImage());
                            videoModel.setBgImageUrl(stream.getBgImage());
                            videoModel.setPaid(paid);
                            // send streams to details activity
                            openDetails(videoModel);
                        }
                    });
                    dialog_alert_builder.show();
                }
            }

            @Override
            public void onFailure(Call<StreamResponse> call, Throwable t) {
                // Reached when the request could not be completed, such as on a network error;
                // unlike a non-200 response, this does tell the user.
                new MessageDialog(activity).showError("Something went wrong");
            }
        });
    }

    /**
     * Needs a non-null source; when it equals CAST_SOURCE the activity must be a DetailsActivity,
     * because it is cast to read the cast session.
     */
    private void openDetails(PlaybackModel videoModel) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("vType", "tv");
        intent.putExtra("id", videoModel.getContentKey());
        if (source.equals(DetailsActivity.CAST_SOURCE)) {
            intent.putExtra(
                    "castSession",
                    ((DetailsActivity) activity).getCastSession()
            );
        }
        intent.putExtra("videomodel", videoModel);
        // CLEAR_TOP closes the activities above an existing DetailsActivity in the task instead of
        // stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder viewHolder, int position) {
        currentChannel = channels.get(position);
        if (currentChannel != null) {
            viewHolder.title.setText(currentChannel.getTitle());

            // Picasso loads the image asynchronously into the card's ImageView.
            Picasso.get().load(currentChannel.getImageUrl()).into(viewHolder.image);
        }
        // Runs even for a null channel, so that position still counts toward animatedPosition.
        animateItem(viewHolder.itemView, position);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_live_tv_home, viewGroup, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any scroll-state change, including the start of the first drag, turns off positional
        // animation for the rest of the adapter's life.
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
        // Only positions beyond the highest animated so far animate: binding 0, 1, 2 animates
        // each, then scrolling back to 1 skips it because 1 is not above 2.
        if (position > animatedPosition) {
            utils.ViewAnimator.animate(view, animateItems ? position : -1, animationStyle);
            animatedPosition = position;
        }
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public View container;

        public ChannelViewHolder(View view) {
            super(view);
            // This id comes from the app's R class and must match a view in
            // card_live_tv_home.
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.name);
            container = view.findViewById(R.id.lyt_parent);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "tv" is sent as the vType for every channel. A card with no position
                    // (being removed, or before layout settles) or a null entry does nothing.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && channels.get(position) != null) {
                        fetchStreams("tv", channels.get(position).getContentKey(), channels.get(position).getPaid());
                    }
                }
            });
        }
    }
}
