package data;

import android.content.Context;

import responses.Toaster;

/**
 * The stored session for the splash: the signed-in user, or an empty one for a guest.
 */
public class DataManager {
    private final SessionManager sessionManager;
    private Toaster session;

    public DataManager(Context context) {
        sessionManager = new SessionManager(context);
        refresh();
    }

    public Toaster getSession() {
        return session;
    }

    /** Reads the stored session again. */
    public void refresh() {
        Toaster user = sessionManager.getCurrentUser();
        session = user != null ? user : new Toaster();
    }
}
