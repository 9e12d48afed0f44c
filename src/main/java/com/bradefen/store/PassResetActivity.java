/*
 * Checks a typed email and posts a reset request. While the call runs a progress bar is visible,
 * and afterwards message_tv shows the server's message or an error string. Up navigation just
 * finishes the screen.
 */
package com.bradefen.store;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bradefen.store.mobile.R;
import com.bradefen.store.network.RetrofitClient;

import api.AuthApi;
import responses.Toaster;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.ThemeUtil;

/**
 * Sends the reset-password request for an email and shows the server's message.
 */
public class PassResetActivity extends AppCompatActivity {

    private EditText emailField;
    private ProgressBar progressBar;
    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_reset);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.reset_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emailField = findViewById(R.id.email);
        progressBar = findViewById(R.id.progress_bar);
        messageText = findViewById(R.id.message_tv);
        findViewById(R.id.reset_button).setOnClickListener(v -> {
            String email = emailField.getText().toString().trim();
            // The trimmed input must match Android's EMAIL_ADDRESS pattern. Anything else, an
            // empty field included, shows invalid_email and sends nothing.
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                resetPassword(email);
            } else {
                messageText.setText(R.string.invalid_email);
            }
        });
    }

    /**
     * Shows the bar and clears the previous message before enqueuing, so an old answer is not
     * shown while this request runs.
     */
    private void resetPassword(String email) {
        progressBar.setVisibility(View.VISIBLE);
        messageText.setText("");
        AuthApi api = RetrofitClient.getClient().create(AuthApi.class);
        api.resetPassword(AppConfig.apiKey, email).enqueue(new Callback<Toaster>() {
            @Override
            public void onResponse(Call<Toaster> call, Response<Toaster> response) {
                progressBar.setVisibility(View.GONE);
                // The message is shown whatever the status code. Retrofit gives a null body for
                // non-2xx responses, so those end in something_went_wrong, as does a body without
                // a message.
                if (response.body() != null && response.body().getMessage() != null) {
                    messageText.setText(response.body().getMessage());
                } else {
                    messageText.setText(R.string.something_went_wrong);
                }
            }

            @Override
            public void onFailure(Call<Toaster> call, Throwable t) {
                // On a network or conversion failure the bar is hidden and failed_to_communicate
                // is shown.
                progressBar.setVisibility(View.GONE);
                messageText.setText(R.string.failed_to_communicate);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
