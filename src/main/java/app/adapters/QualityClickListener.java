/*
 * Handles a tap on a row of the "Stream Quality" dialog that StreamSourceCallback builds for a
 * VideoCardAdapter card. It reads the adapter's login flag and activity through the callback and
 * checks sign-in, plus subscription and purchase for rtmp rows. It then either opens
 * WebPlayerActivity for rows whose paid entry is "web", or fills a PlaybackModel and hands it to
 * the adapter's openDetails. The parallel lists it holds are indexed by dialog position, with the
 * response's own stream at 0.
 */
package app.adapters;

import android.content.DialogInterface;
import android.content.Intent;

import com.bradefen.store.LoginActivity;
import com.bradefen.store.SubscriptionUpdate;
import com.bradefen.store.WebPlayerActivity;
import com.bradefen.store.models.PlaybackModel;
import com.bradefen.store.utils.MyAppClass;

import java.util.ArrayList;

import responses.StreamResponse;
import utils.AccessChecker;

class QualityClickListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the adapter, the content key as id, the card's paid value and the MovieDetails
     * passed back to openDetails.
     */
    final StreamSourceCallback callback;
    final ArrayList<String> protocols;
    /**
     * Per-stream paid values; only the "web" check reads them, while the model always gets the
     * card's paid value from the callback.
     */
    final ArrayList<String> paids;
    final ArrayList<String> titles;
    final StreamResponse stream;
    final ArrayList<String> labels;
    final ArrayList<String> notes;
    final ArrayList<String> urls;

    QualityClickListener(StreamSourceCallback callback, ArrayList<String> protocols,
            ArrayList<String> paids, ArrayList<String> titles, StreamResponse stream,
                         ArrayList<String> labels, ArrayList<String> notes, ArrayList<String> urls) {
        this.callback = callback;
        this.protocols = protocols;
        this.paids = paids;
        this.titles = titles;
        this.stream = stream;
        this.labels = labels;
        this.notes = notes;
        this.urls = urls;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        PlaybackModel videoModel;
        // For a signed-in user when login is required: an rtmp row without a subscription opens
        // SubscriptionUpdate, and one with a subscription but no valid purchase prompts a
        // purchase. Otherwise a "web" row opens the web player and any other row goes to details.
        // Non-rtmp rows skip the subscription checks.
        if (callback.cardAdapter.requiresLogin) {
            // A signed-out user is sent to LoginActivity, and the chosen row is not remembered.
            if (!AccessChecker.isLoggedIn(callback.cardAdapter.activity)) {
                callback.cardAdapter.activity
                        .startActivity(new Intent(
                                callback.cardAdapter.activity, LoginActivity.class));
                return;
            } else {
                // Both the protocol and paid entries must be non-null, as equals is called on
                // them.
                if (protocols.get(position).equals("rtmp")) {
                    if (AccessChecker.hasSubscription(callback.cardAdapter.activity)) {
                        if (AccessChecker.hasValidPurchase(callback.cardAdapter.activity)) {
                            // web streams open in the web player
                            if (paids.get(position).equals("web")) {
                                videoModel = new PlaybackModel();
                                videoModel.setContentKey(callback.id);
                                videoModel.setTitle(titles.get(position));
                                videoModel.setDescription(stream.getDescription());
                                videoModel.setVideoType("hls");
                                videoModel.setCategory("tv");
                                videoModel.setLabel(labels.get(position));
                                videoModel.setNote(notes.get(position));
                                // The stream URL and the stored token go through
                                // ImageUrlBuilder.build to give the URL the web player receives.
                                videoModel.setVideoUrl(utils.ImageUrlBuilder.build(
                                        urls.get(position), config.ConfigStore.getToken(MyAppClass.getAppContext())
                                ));
                                videoModel.setPaid(callback.paid);

                                Intent webPlayerIntent = new Intent(
                                        callback.cardAdapter.activity, WebPlayerActivity.class);
                                // The web player reads the model under the "PlaybackModel" key,
                                // while details gets it as "videomodel"; this model also carries
                                // no card or background image.
                                webPlayerIntent.putExtra("PlaybackModel", videoModel);
                                callback
                                        .cardAdapter
                                        .activity
                                        .startActivity(webPlayerIntent);
                                return;
                            } else {
                                // Non-web rtmp rows fall through to the shared setup below.
                                videoModel = new PlaybackModel();
                            }
                        } else {
                            AccessChecker.promptPurchase(callback.cardAdapter.activity);
                            return;
                        }
                    } else {
                        callback.cardAdapter
                                .activity
                                .startActivity(new Intent(
                                        callback.cardAdapter.activity, SubscriptionUpdate.class));
                        return;
                    }

                } else {
                    // Non-rtmp rows need only sign-in before the web check.
                    if (paids.get(position).equals("web")) {
                        videoModel = new PlaybackModel();
                        videoModel.setContentKey(callback.id);
                        videoModel.setTitle(titles.get(position));
                        videoModel.setDescription(stream.getDescription());
                        videoModel.setVideoType("hls");
                        videoModel.setCategory("tv");
                        videoModel.setLabel(labels.get(position));
                        videoModel.setNote(notes.get(position));
                        videoModel.setVideoUrl(utils.ImageUrlBuilder.build(
                                urls.get(position),
                                config.ConfigStore.getToken(MyAppClass.getAppContext())
                        ));
                        videoModel.setPaid(callback.paid);

                        Intent webPlayerIntent = new Intent(
                                callback.cardAdapter.activity, WebPlayerActivity.class);
                        webPlayerIntent.putExtra("PlaybackModel", videoModel);
                        callback
                                .cardAdapter
                                .activity
                                .startActivity(webPlayerIntent);
                        return;
                    } else {
                        videoModel = new PlaybackModel();
                    }
                }
            }
        } else {
            // Without the login requirement the protocol is never checked, so an rtmp row opens
            // like any other.
            if (paids.get(position).equals("web")) {
                videoModel = new PlaybackModel();
                videoModel.setContentKey(callback.id);
                videoModel.setTitle(titles.get(position));
                videoModel.setDescription(stream.getDescription());
                videoModel.setVideoType("hls");
                videoModel.setCategory("tv");
                videoModel.setLabel(labels.get(position));
                videoModel.setNote(notes.get(position));
                videoModel.setVideoUrl(utils.ImageUrlBuilder.build(
                        urls.get(position), config.ConfigStore.getToken(MyAppClass.getAppContext())
                ));
                videoModel.setPaid(callback.paid);

                Intent webPlayerIntent = new Intent(
                        callback.cardAdapter.activity, WebPlayerActivity.class);
                webPlayerIntent.putExtra("PlaybackModel", videoModel);
                callback
                        .cardAdapter
                        .activity
                        .startActivity(webPlayerIntent);

                return;
            } else {
                videoModel = new PlaybackModel();
            }
        }


        // Shared by every non-web path that reaches here; unlike the web path, the URL is passed
        // unchanged and card and background images are set.
        videoModel.setContentKey(callback.id);
        videoModel.setTitle(titles.get(position));
        videoModel.setDescription(stream.getDescription());
        videoModel.setVideoType("hls");
        videoModel.setCategory("tv");
        videoModel.setLabel(labels.get(position));
        videoModel.setNote(notes.get(position));
        videoModel.setVideoUrl(urls.get(position));
        videoModel.setCardImageUrl(stream.getCardImage());
        videoModel.setBgImageUrl(stream.getBgImage());
        videoModel.setPaid(callback.paid);

        // send streams to details activity
        callback.cardAdapter.openDetails(callback.details, videoModel);
    }
}
