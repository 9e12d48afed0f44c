/*
 * Tells the user a subscription is needed. The plans button opens PurchasePlanActivity, and up
 * navigation closes this screen.
 */
package com.bradefen.store;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bradefen.store.mobile.R;

import utils.ThemeUtil;

/**
 * Says that a subscription is needed and opens the plans.
 */
public class SubscriptionUpdate extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_update);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.subscription);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.plans_button).setOnClickListener(v -> {
            startActivity(new Intent(this, PurchasePlanActivity.class));
            // Finishes right after starting the plans screen, so Back from there skips this
            // notice.
            finish();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
