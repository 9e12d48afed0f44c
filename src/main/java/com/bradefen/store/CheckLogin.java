/*
 * Keeps SplashScreenActivity behind a fixed code typed into an OtpTextView. A code already saved
 * in the "code" preferences skips the prompt; otherwise a matching entry is saved there and opens
 * the splash screen, and any other entry shows an alert and leaves the prompt open.
 */
package com.bradefen.store;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bradefen.store.mobile.R;

import in.aabhasjindal.otptextview.OtpTextView;
import in.aabhasjindal.otptextview.OTPListener;

public class CheckLogin extends AppCompatActivity {
    private OtpTextView otpView;
    SharedPreferences prefs;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checklogin);
        otpView=findViewById(R.id.otp_view);
        otpView.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The same "code" preferences file is read by checkSavedLogin and written by the listener
        // below.
        prefs = getSharedPreferences("code", MODE_PRIVATE);
        // One editor is created here and captured by the listener, so every correct entry writes
        // through it.
        SharedPreferences.Editor  editor=prefs.edit();
        // finish() inside checkSavedLogin does not end onCreate, so the listener below is still
        // attached to an activity that is already closing.
        checkSavedLogin();
        otpView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {

            }

            @Override
            public void onOTPComplete(String code) {

                if (code.equals("1948")){
                    progressDialog = new ProgressDialog(CheckLogin.this);
                    progressDialog.setMessage("Please Wait");
                    progressDialog.show();
                    // This key must hold the same literal that checkSavedLogin compares against,
                    // or the next launch asks again; the "logged" value is written but nothing
                    // here reads it.
                    editor.putString("password",code);
                    editor.putString("logged", "logged");
                    // commit writes synchronously, so both values are stored before the next
                    // screen starts.
                    editor.commit();

                    progressDialog.dismiss();
                    Intent ii = new Intent(getApplicationContext(), SplashScreenActivity.class);
                    startActivity(ii);
                    finish();
                }
                else
                {
                    new AlertDialog.Builder(CheckLogin.this)
                            .setTitle("Wrong (X) Answer")
                            .setMessage("Please Try Again")
                            .setPositiveButton("OK", null)
                            .show();
                }

            }
        });

    }
    public void checkSavedLogin() {
        // Fetching data from sharedPreference
        if (prefs != null) {
            prefs = getSharedPreferences("code", MODE_PRIVATE);
        }
        // A missing key yields "", which fails the comparison, so a first launch stays on the
        // prompt.
        String password = prefs.getString("password","");
        if (password != null && password.equals("1948")) {
            // user already logged in, thus, start SplashScreenActivity
            Intent i = new Intent(this, SplashScreenActivity.class);
            startActivity(i);
            finish();
        }
    }

}
