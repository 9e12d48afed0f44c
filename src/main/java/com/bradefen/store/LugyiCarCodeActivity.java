/*
 * Guards entry to MainActivity with a code typed into an OTP field. When all digits are entered
 * and they match the fixed code, "checked" is written as "true" into the "push" preferences, which
 * also hold the "dark" flag read by other screens; then MainActivity opens and this screen
 * finishes. Any other code shows a retry dialog and leaves the screen open.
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

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;

public class LugyiCarCodeActivity extends AppCompatActivity {
    private OtpTextView otpView;
    ProgressDialog progressDialog;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lugyicar);

        otpView = findViewById(R.id.otp_view);
        otpView.requestFocus();
        // The soft keyboard opens with the screen so the focused OTP field can take input straight
        // away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        prefs = getSharedPreferences("push",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        otpView.setOtpListener(new OTPListener(){
            @Override
            public void onOTPComplete(String otp){
                if(otp.equals("0864")){
                    progressDialog = new ProgressDialog(LugyiCarCodeActivity.this);
                    progressDialog.setMessage("Please Wait");
                    progressDialog.show();
                    // The value is stored as the string "true", so readers must use getString
                    // rather than getBoolean.
                    editor.putString("checked","true");
                    editor.apply();
                    editor.commit();
                    progressDialog.dismiss();
                    Intent i = new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(i);
                    finish();
                } else{
                    new AlertDialog.Builder(LugyiCarCodeActivity.this)
                            .setTitle("Wrong (X) Answer")
                            .setMessage("Please Try Again")
                            .setPositiveButton("OK", null)
                            .show();
                }
            }

            @Override
            public void onInteractionListener() {

            }
        });


    }
}
