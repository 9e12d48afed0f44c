/*
 * Receives the stream list for a VideoCardAdapter card and turns it into a "Stream Quality"
 * dialog. An empty result sends the user to PurchasePlanActivity. Otherwise six parallel lists are
 * built and handed, with this callback, to a QualityClickListener that handles the picked row.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.bradefen.store.PurchasePlanActivity;
import com.bradefen.store.models.MovieDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import responses.StreamItem;
import responses.StreamResponse;
import util.MessageDialog;

class StreamSourceCallback implements Callback<StreamResponse> {
    /**
     * Package-level fields read directly by QualityClickListener.
     */
    final VideoCardAdapter cardAdapter;
    final String id;
    final String paid;
    final MovieDetails details;

    /**
     * contentKey is kept as id. QualityClickListener uses it as the content key.
     */
    StreamSourceCallback(VideoCardAdapter cardAdapter, String contentKey, String paid, MovieDetails details) {
        this.cardAdapter = cardAdapter;
        this.id = contentKey;
        this.paid = paid;
        this.details = details;
    }

    @Override
    public void onResponse(Call<StreamResponse> call, Response<StreamResponse> response) {
        // A non-200 status or missing body shows nothing; onFailure shows an error message.
        if (response.code() != 200 || response.body() == null) {
            return;
        }

        StreamResponse stream = response.body();
        // Nothing playable: offer the purchase plans instead
        boolean streamsEmpty = stream.getVideoUrl().equals("") && stream.getStreams().size() == 0;
        if (streamsEmpty) {
            Intent purchasePlan = new Intent(cardAdapter.activity, PurchasePlanActivity.class);
            cardAdapter.activity.startActivity(purchasePlan);
            return;
        }

        MovieDetails movieInfo = new MovieDetails();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> notes = new ArrayList<>();
        ArrayList<String> protocols = new ArrayList<>();
        ArrayList<String> paids = new ArrayList<>();

        // Index 0 holds the response's own stream and item i of getStreams lands at i + 1, so a
        // response with three items gives four dialog rows.
        urls.add(stream.getVideoUrl());
        titles.add(stream.getTitle());
        labels.add(stream.getLabel());
        protocols.add(stream.getProtocol());
        notes.add(stream.getNote());
        paids.add(stream.getPaid());

        List<StreamItem> streams = stream.getStreams();
        for (int i = 0; i < streams.size(); i++) {
            StreamItem streamItem = streams.get(i);

            movieInfo.setGenre(streamItem.getTitle());
            movieInfo.setLanguage(streamItem.getVideoUrl());
            movieInfo.setCast(streamItem.getProtocol());

            titles.add(streamItem.getTitle());
            urls.add(streamItem.getVideoUrl());
            labels.add(streamItem.getLabel());
            protocols.add(streamItem.getProtocol());
            notes.add(streamItem.getNote());
            paids.add(streamItem.getPaid());
        }

        ArrayAdapter<String> qualityAdapter = new ArrayAdapter<String>(cardAdapter.activity, android.R.layout.simple_dropdown_item_1line, titles);
        AlertDialog.Builder dialog_alert_builder = new AlertDialog.Builder(cardAdapter.activity);
        dialog_alert_builder.setTitle("Stream Quality");
        dialog_alert_builder.setAdapter(qualityAdapter,
                new QualityClickListener(this, protocols, paids, titles, stream, labels, notes, urls));
        dialog_alert_builder.show();
    }

    @Override
    public void onFailure(Call<StreamResponse> call, Throwable t) {
        // Shown when the call could not complete, such as on a network error.
        new MessageDialog(cardAdapter.activity).showError("Something went wrong");
    }
}
