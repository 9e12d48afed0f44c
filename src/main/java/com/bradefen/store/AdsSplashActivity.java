package com.bradefen.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bradefen.store.mobile.R;

/**
 * Full-screen ad shown for five seconds, or until Skip is pressed, before MainActivity opens.
 */
public class AdsSplashActivity extends AppCompatActivity {

    private CountDownTimer countDownTimer;
    private ImageView backgroundImage;
    private Button skipButton;

    /**
     * Cancels the countdown first so onFinish cannot open MainActivity a second time after a skip.
     */
    private void skipAd(View view) {
        // Cancel the timer as skip button is pressed
        countDownTimer.cancel();
        openMainActivity();
    }

    /**
     * Shared exit for both the timer and the skip button. Finishing removes the ad from the back
     * stack, so Back does not return to it.
     */
    private void openMainActivity() {
        startActivity(new Intent(AdsSplashActivity.this, MainActivity.class));
        finish();  // Close splash ad activity
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads_splash);

        Bundle extras = getIntent().getExtras();

        backgroundImage = findViewById(R.id.backgroundImage);
        skipButton = findViewById(R.id.skipButton);
        // Without intent extras, a fixed default image is shown instead of LOCAL_ADS_LINK.
        if (extras != null){
            String adsImage = extras.getString("LOCAL_ADS_LINK");
            // Load an image into the backgroundImage ImageView using Glide
            Glide.with(this)
                    .load(adsImage)
                    .into(backgroundImage);
        }else
            // Load an image into the backgroundImage ImageView using Glide
            Glide.with(this)
                .load("https://hotpot.ai/designs/thumbnails/splash-screen/13.jpg")
                    .into(backgroundImage);

        // Setup the timer for 5 seconds
        countDownTimer = new CountDownTimer(5000, 1000) {
            // Integer division floors, so 4999 ms shows "Skip 4s".
            public void onTick(long millisUntilFinished) {
                // Update the skipButton text with the remaining time in seconds
                skipButton.setText("Skip "+String.valueOf(millisUntilFinished / 1000) + "s");
            }

            public void onFinish() {
                // When the timer finishes, open the main activity
                openMainActivity();
            }
        }.start();  // Start the timer immediately

        skipButton.setOnClickListener(view -> skipAd(view));
    }

    @Override
    protected void onDestroy() {
        // a screen left by Back must not open MainActivity when the count ends
        countDownTimer.cancel();
        super.onDestroy();
    }
}
