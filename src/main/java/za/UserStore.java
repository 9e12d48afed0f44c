/*
 * Exposes parts of the profile response that SessionManager holds. Each getter reads the profile
 * afresh, so results follow the latest saved session, and clearAll empties that session.
 */
package za;

import android.content.Context;

import data.SessionManager;
import mb.Subscription;
import mb.UserProfile;
import responses.ProfileResponse;

/**
 * The stored profile's parts: user, subscription and devices (saved by SessionManager).
 */
public class UserStore {
    private final SessionManager sessionManager;

    public UserStore(Context context) {
        sessionManager = new SessionManager(context);
    }

    /**
     * Returns only 0 or 1: one when a profile with a subscription is stored, zero when either is
     * missing.
     */
    public int getSubscriptionCount() {
        return getSubscription() == null ? 0 : 1;
    }

    public int getDeviceCount() {
        ProfileResponse profile = sessionManager.getProfile();
        // A missing profile or device list counts as zero devices instead of failing.
        return profile == null || profile.getDevices() == null ? 0 : profile.getDevices().size();
    }

    public Subscription getSubscription() {
        ProfileResponse profile = sessionManager.getProfile();
        return profile == null ? null : profile.getSubscription();
    }

    public UserProfile getProfile() {
        ProfileResponse profile = sessionManager.getProfile();
        return profile == null ? null : profile.getProfile();
    }

    public void clearAll() {
        sessionManager.clear();
    }
}
