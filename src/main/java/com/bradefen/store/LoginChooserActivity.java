/*
 * The signed-out entry screen applies the theme, inflates its layout and wires two buttons, each
 * starting LoginActivity or SignUpActivity. Neither tap finishes this activity, so Back from
 * either screen returns here.
 */
package com.bradefen.store;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bradefen.store.mobile.R;

import utils.ThemeUtil;

/**
 * The signed-out start: log in or sign up.
 */
public class LoginChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_chooser);
        findViewById(R.id.login_button).setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        findViewById(R.id.signup_button).setOnClickListener(v -> startActivity(new Intent(this, SignUpActivity.class)));
    }
}
