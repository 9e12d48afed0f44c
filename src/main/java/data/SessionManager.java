package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import model.AuthResponse;
import responses.ProfileResponse;
import responses.Toaster;

/**
 * The signed-in user (login answer, or sign-up answer) and profile, kept as JSON in preferences.
 */
public class SessionManager {
    private static final Gson GSON = new Gson();
    private final Context context;
    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void saveUser(Toaster user) {
        prefs.edit().putString("user", GSON.toJson(user)).apply();
    }

    /** Sign-up's user data is the profile. */
    public void saveUser(ProfileResponse profile) {
        saveProfile(profile);
    }

    /** Sign-up's answer, kept as the user; the email is the one SignUpActivity stored in "login_status". */
    public void saveAuth(AuthResponse auth) {
        JsonObject user = new JsonObject();
        user.addProperty("status", auth.status());
        user.addProperty("user_id", auth.id());
        user.addProperty("email", context.getSharedPreferences("login_status", Context.MODE_PRIVATE).getString("email", null));
        user.addProperty("access_token", auth.accessToken());
        user.addProperty("refresh_token", auth.refreshToken());
        prefs.edit().putString("auth", user.toString()).apply();
    }

    /** The login answer, else the sign-up answer; null when signed out. */
    public Toaster getCurrentUser() {
        String json = prefs.getString("user", prefs.getString("auth", null));
        return json == null ? null : GSON.fromJson(json, Toaster.class);
    }

    public void clearUser() {
        prefs.edit().remove("user").apply();
    }

    public void saveProfile(ProfileResponse profile) {
        prefs.edit().putString("profile", GSON.toJson(profile)).apply();
    }

    public ProfileResponse getProfile() {
        String json = prefs.getString("profile", null);
        return json == null ? null : GSON.fromJson(json, ProfileResponse.class);
    }

    public void clearProfile() {
        prefs.edit().remove("profile").apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public int getUserCount() {
        return getCurrentUser() == null ? 0 : 1;
    }

    public int getProfileCount() {
        return prefs.contains("profile") ? 1 : 0;
    }
}
