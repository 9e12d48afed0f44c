/*
 * Shows live channels as cards. A tap fetches that channel's streams through LiveTvApi, using the
 * app API key. The response's own stream and its extra streams are flattened into parallel lists,
 * and their titles fill a "Stream Quality" dialog. The chosen index then passes through access
 * checks driven by loginRequired, the stream protocol and AccessChecker. It ends at the login,
 * subscription or purchase screens, at WebPlayerActivity for "web" streams, or at DetailsActivity
 * through openDetails for any other type. Cards animate once per increasing position until the
 * first scroll-state change.
 */
package app.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.AppConfig;
import com.bradefen.store.DetailsActivity;
import com.bradefen.store.LoginActivity;
import com.bradefen.store.PurchasePlanActivity;
import com.bradefen.store.SubscriptionUpdate;
import com.bradefen.store.WebPlayerActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import com.bradefen.store.models.PlaybackModel;
import com.bradefen.store.network.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import responses.StreamItem;
import responses.StreamResponse;
import api.LiveTvApi;
import data.LiveChannel;
import utils.AccessChecker;
import utils.ImageUrlBuilder;
import utils.ViewAnimator;
import config.ConfigStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.MessageDialog;
import viewmodels.CatalogViewModel;

public class LiveTvAdapter extends RecyclerView.Adapter<LiveTvAdapter.LiveTvViewHolder> {

    /**
     * activity and context hold the same object. activity starts every screen and shows the
     * dialogs, while context reads the stored token and inflates cards.
     */
    private Activity activity;
    private Context context;
    private List<LiveChannel> items;
    /**
     * Compared with DetailsActivity.DETAILS_TYPE in openDetails, so it must not be null. When it
     * matches, the hosting activity has to be a DetailsActivity.
     */
    private String type;
    private CatalogViewModel viewModel;
    /**
     * When false, a stream choice skips every login, subscription and purchase check and plays at
     * once.
     */
    private boolean loginRequired;

    /**
     * Highest position animated so far. It starts at -1 so that position 0 animates on the first
     * bind.
     */
    private int lastPosition = -1;
    /**
     * Cleared by the scroll listener and never set back. While it is false, ViewAnimator gets -1
     * instead of the position.
     */
    private boolean animate = true;
    private int animationStyle = 2;

    private void animateItem(View v, int pos) {
        // Only positions beyond the last animated one animate, so scrolling back to earlier cards
        // does not animate them again.
        if (pos > lastPosition) {
            ViewAnimator.animate(
                    v, animate ? pos : -1, animationStyle);
            lastPosition = pos;
        }
    }


    public LiveTvAdapter(Activity act, List<LiveChannel> items, CatalogViewModel viewModel, boolean loginRequired, String type) {
        this.activity = act;
        this.context = act;
        this.items = items;
        this.type = type;
        this.loginRequired = loginRequired;
        this.viewModel = viewModel;
    }

    public class LiveTvViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        ImageView image;
        CardView card;

        public LiveTvViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
            card = itemView.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * Nothing is shown to the user for a non-200 code or a null body; a network failure shows an
     * error message.
     */
    private void loadStreams(final String vType, final String videoId, final String paid) {
        // A service is built from the shared Retrofit client on every call. The request runs
        // asynchronously, and Retrofit delivers the callbacks on the Android main thread, where
        // the dialog and the activity starts below run.
        LiveTvApi service = RetrofitClient.getClient().create(LiveTvApi.class);
        Call<StreamResponse> call = service.getStreams(AppConfig.apiKey, vType, videoId);
        call.enqueue(new Callback<StreamResponse>() {

            @Override
            public void onResponse(Call<StreamResponse> call, Response<StreamResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        final StreamResponse model = response.body();

                        // An empty main URL together with no extra streams is treated as nothing
                        // playable, and the user is sent to the purchase plan screen instead of
                        // the dialog. A non-empty URL, or at least one extra stream, leads to the
                        // dialog.
                        if (model.getUrl().equals("") & model.getStreams().size() == 0) {
                            Intent i = new Intent(activity, PurchasePlanActivity.class);
                            activity.startActivity(i);
                        } else {

                            final MovieDetails details = new MovieDetails();
                            // The six lists are kept in step: index 0 holds the response's own
                            // stream and index i + 1 holds streams[i], so the dialog index which
                            // picks the same entry in every list. With a main URL and two extra
                            // streams the dialog has three rows, and which = 2 reads streams[1].
                            final List<String> qTitles = new ArrayList<>();
                            final List<String> qUrls = new ArrayList<>();
                            final List<String> qLabels = new ArrayList<>();
                            final List<String> qNotes = new ArrayList<>();
                            final List<String> qProtocols = new ArrayList<>();
                            final List<String> sTypes = new ArrayList<>();

                            // The main stream is always listed first, even when its URL is empty
                            // and only the extra streams carry URLs.
                            qUrls.add(model.getUrl());
                            qTitles.add(model.getTitle());
                            qLabels.add(model.getLabel());
                            qNotes.add(model.getNote());
                            qProtocols.add(model.getProtocol());
                            sTypes.add(model.getType());

                            List<StreamItem> streamItems = response.body().getStreams();
                            for (int i = 0; i < streamItems.size(); i++) {
                                StreamItem item = streamItems.get(i);
                                details.setGenre(item.getTitle());
                                details.setLanguage(item.getUrl());
                                details.setCast(item.getProtocol());

                                qTitles.add(item.getTitle());
                                qUrls.add(item.getUrl());
                                qLabels.add(item.getLabel());
                                qProtocols.add(item.getProtocol());
                                qNotes.add(item.getNote());
                                sTypes.add(item.getType());
                            }

                            ArrayAdapter<String> adapter;
                            // The dialog rows show only the titles, in list order, so a row index
                            // equals the list index used below.
                            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, qTitles);

                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("Stream Quality");

                            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, final int which) {

                                    // Access gate: without loginRequired the choice plays
                                    // directly. With it, a logged-out user is sent to
                                    // LoginActivity and the choice is dropped.
                                    if (loginRequired) {
                                        boolean isLoggedIn = AccessChecker.isLoggedIn(activity);
                                        if (!isLoggedIn) {
                                            Intent i = new Intent(activity, LoginActivity.class);
                                            activity.startActivity(i);
                                        } else {
                                            // Only rtmp streams need an active subscription and a
                                            // purchase. Any other protocol plays as soon as the
                                            // user is logged in.
                                            if (qProtocols.get(which).equals("rtmp")) {
                                                boolean subsExpired = AccessChecker.hasActiveSubscription(activity);
                                                // The flag holds the result of
                                                // hasActiveSubscription, so false means no active
                                                // subscription and leads to SubscriptionUpdate
                                                // without playing.
                                                if (!subsExpired) {
                                                    Intent i = new Intent(activity, SubscriptionUpdate.class);
                                                    activity.startActivity(i);
                                                } else {
                                                    boolean purchased = AccessChecker.hasPurchased(activity);
                                                    if (purchased) {

                                                        // The same split repeats in all three paths that
                                                        // allow playback. "web" streams go straight to
                                                        // WebPlayerActivity with a URL built from the stream
                                                        // URL and the stored token, and without card or
                                                        // background images. Other types keep the raw URL,
                                                        // carry the channel's card and background images,
                                                        // and go through openDetails.
                                                        if (sTypes.get(which).equals("web")) {
                                                            PlaybackModel vModel = new PlaybackModel();
                                                            vModel.setContentKey(videoId);
                                                            vModel.setTitle(qTitles.get(which));
                                                            vModel.setDescription(model.getDescription());
                                                            // The video type is set to "hls" and the category to
                                                            // "tv" for every entry, whatever its protocol.
                                                            vModel.setVideoType("hls");
                                                            vModel.setCategory("tv");
                                                            vModel.setLabel(qLabels.get(which));
                                                            vModel.setNote(qNotes.get(which));
                                                            String path = ImageUrlBuilder.build(qUrls.get(which), ConfigStore.getToken(context));
                                                            vModel.setVideoUrl(path);
                                                            // paid comes from the tapped channel and is passed
                                                            // along unchanged.
                                                            vModel.setPaid(paid);
                                                            Intent intent = new Intent(activity, WebPlayerActivity.class);
                                                            intent.putExtra("PlaybackModel", vModel);
                                                            activity.startActivity(intent);
                                                        } else {
                                                            PlaybackModel vModel = new PlaybackModel();
                                                            vModel.setContentKey(videoId);
                                                            vModel.setTitle(qTitles.get(which));
                                                            vModel.setDescription(model.getDescription());
                                                            vModel.setVideoType("hls");
                                                            vModel.setCategory("tv");
                                                            vModel.setLabel(qLabels.get(which));
                                                            vModel.setNote(qNotes.get(which));
                                                            vModel.setVideoUrl(qUrls.get(which));
                                                            vModel.setCardImageUrl(model.getCardImage());
                                                            vModel.setBgImageUrl(model.getBgImage());
                                                            vModel.setPaid(paid);
                                                            openDetails(vModel);
                                                        }

                                                    } else {
                                                        // Without a purchase, AccessChecker.requestPurchase
                                                        // is called instead of starting playback.
                                                        AccessChecker.requestPurchase(activity);
                                                    }

                                                }
                                            } else {

                                                if (sTypes.get(which).equals("web")) {
                                                    PlaybackModel vModel = new PlaybackModel();
                                                    vModel.setContentKey(videoId);
                                                    vModel.setTitle(qTitles.get(which));
                                                    vModel.setDescription(model.getDescription());
                                                    vModel.setVideoType("hls");
                                                    vModel.setCategory("tv");
                                                    vModel.setLabel(qLabels.get(which));
                                                    vModel.setNote(qNotes.get(which));
                                                    String path = ImageUrlBuilder.build(qUrls.get(which), ConfigStore.getToken(context));
                                                    vModel.setVideoUrl(path);
                                                    vModel.setPaid(paid);
                                                    Intent intent = new Intent(activity, WebPlayerActivity.class);
                                                    intent.putExtra("PlaybackModel", vModel);
                                                    activity.startActivity(intent);
                                                } else {
                                                    PlaybackModel vModel = new PlaybackModel();
                                                    vModel.setContentKey(videoId);
                                                    vModel.setTitle(qTitles.get(which));
                                                    vModel.setDescription(model.getDescription());
                                                    vModel.setVideoType("hls");
                                                    vModel.setCategory("tv");
                                                    vModel.setLabel(qLabels.get(which));
                                                    vModel.setNote(qNotes.get(which));
                                                    vModel.setVideoUrl(qUrls.get(which));
                                                    vModel.setCardImageUrl(model.getCardImage());
                                                    vModel.setBgImageUrl(model.getBgImage());
                                                    vModel.setPaid(paid);
                                                    openDetails(vModel);
                                                }

                                            }
                                        }
                                    } else {
                                        if (sTypes.get(which).equals("web")) {
                                            PlaybackModel vModel = new PlaybackModel();
                                            vModel.setContentKey(videoId);
                                            vModel.setTitle(qTitles.get(which));
                                            vModel.setDescription(model.getDescription());
                                            vModel.setVideoType("hls");
                                            vModel.setCategory("tv");
                                            vModel.setLabel(qLabels.get(which));
                                            vModel.setNote(qNotes.get(which));
                                            String path = ImageUrlBuilder.build(qUrls.get(which), ConfigStore.getToken(context));
                                            vModel.setVideoUrl(path);
                                            vModel.setPaid(paid);
                                            Intent intent = new Intent(activity, WebPlayerActivity.class);
                                            intent.putExtra("PlaybackModel", vModel);
                                            activity.startActivity(intent);
                                        } else {
                                            PlaybackModel vModel = new PlaybackModel();
                                            vModel.setContentKey(videoId);
                                            vModel.setTitle(qTitles.get(which));
                                            vModel.setDescription(model.getDescription());
                                            vModel.setVideoType("hls");
                                            vModel.setCategory("tv");
                                            vModel.setLabel(qLabels.get(which));
                                            vModel.setNote(qNotes.get(which));
                                            vModel.setVideoUrl(qUrls.get(which));
                                            vModel.setCardImageUrl(model.getCardImage());
                                            vModel.setBgImageUrl(model.getBgImage());
                                            vModel.setPaid(paid);
                                            openDetails(vModel);
                                        }
                                    }

                                }
                            });

                            builder.show();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<StreamResponse> call, Throwable t) {
                // Retrofit calls this for network or conversion errors. HTTP error codes reach
                // onResponse instead.
                new MessageDialog(activity).showError("Something went wrong");
            }
        });
    }

    /**
     * Starts DetailsActivity for a "tv" item, passing the content key as the id and the whole
     * PlaybackModel under "videomodel".
     */
    private void openDetails(PlaybackModel model) {

        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("vType", "tv");
        intent.putExtra("id", model.getContentKey());

        if (type.equals(DetailsActivity.DETAILS_TYPE)) {
            // The cast session is forwarded only when this adapter is in a details screen. The
            // cast throws if the activity is not a DetailsActivity.
            intent.putExtra("castSession", ((DetailsActivity) activity).getCastSession());
        }

        intent.putExtra("videomodel", model);
        // With CLEAR_TOP, if a DetailsActivity is already in the task, the activities above it are
        // finished instead of stacking another details screen on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(LiveTvViewHolder holder, int position) {
        final LiveChannel channel = items.get(position);

        // A null channel leaves the name and image as the recycled holder had them.
        if (channel != null) {
            // The displayed name is the channel name passed through ImageUrlBuilder.build with the
            // stored token, the same helper used for web stream URLs.
            String channelName = ImageUrlBuilder.build(channel.getName(), ConfigStore.getToken(context));
            holder.name.setText(channelName);
            Picasso.get().load(channel.getImageUrl()).into(holder.image);
        }

        // The listener is set for every position and captures this channel. Each tap sends a new
        // network request and opens a new dialog.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStreams("tv", channel.getContentKey(), channel.getPaid());
            }
        });

        animateItem(holder.itemView, position);
    }


    @Override
    public LiveTvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_live_tv_home, parent, false);
        return new LiveTvViewHolder(v);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each attach adds a listener. The first scroll-state change turns off position-based
        // animation for the rest of the adapter's life.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                animate = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

}
