/*
 * Inflates the account layout and wires the My Account and login buttons once in onCreateView,
 * then sets visibility and text again on every onResume from the login flag and the stored
 * profile. Returning from LoginActivity or SubscriptionActivity therefore refreshes the screen
 * without extra callbacks.
 */
package ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradefen.store.LoginActivity;
import com.bradefen.store.SubscriptionActivity;
import com.bradefen.store.mobile.R;

import mb.UserProfile;
import utils.AccessChecker;
import za.UserStore;

/**
 * The signed-in user's name and email with the way to My Account, or a login button when signed
 * out. Bound in onResume, so it follows a login or sign-out made on another screen.
 */
public class AccountFragment extends Fragment {

    /**
     * Found once in onCreateView and reused by onResume, which always runs after it.
     */
    private View signedInLayout, loginButton;
    private TextView userName, userEmail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        signedInLayout = view.findViewById(R.id.signed_in_layout);
        loginButton = view.findViewById(R.id.login_button);
        userName = view.findViewById(R.id.user_name);
        userEmail = view.findViewById(R.id.user_email);
        view.findViewById(R.id.my_account_button).setOnClickListener(v -> startActivity(new Intent(getActivity(), SubscriptionActivity.class)));
        loginButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag alone decides which view shows; afterwards exactly one of signedInLayout and
        // loginButton is visible.
        boolean signedIn = AccessChecker.isLoggedIn(getContext());
        signedInLayout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        loginButton.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        // A missing stored profile leaves the earlier name and email text in place rather than
        // clearing it.
        UserProfile profile = signedIn ? new UserStore(getContext()).getProfile() : null;
        if (profile != null) {
            userName.setText(profile.getName());
            userEmail.setText(profile.getEmail());
        }
    }
}
