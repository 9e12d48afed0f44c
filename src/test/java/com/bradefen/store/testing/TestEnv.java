package com.bradefen.store.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;

import com.bradefen.store.network.RetrofitClient;
import com.bradefen.store.utils.MyAppClass;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import util.PreferenceStore;

/**
 * What every job test needs: the stub server with its seed data, the app pointed at it, and a way
 * to wait for answers that arrive on the main looper.
 */
public final class TestEnv {
    private static final String[][] DATABASES = {
            {"com.bradefen.store.database.ConfigDatabase", "instance"},
            {"com.bradefen.store.database.continueWatching.ContinueWatchingDatabase", "instance"},
            {"com.bradefen.store.database.downlaod.DownloadDatabase", "INSTANCE"},
            {"com.bradefen.store.database.homeContent.HomeContentDatabase", "INSTANCE"}};

    private TestEnv() {
    }

    /** Call in @Before: starts the stub server (once per JVM), resets its data and points the app at it. */
    public static StubServer start() {
        StubServer server = StubServer.get();
        server.reset();
        useBaseUrl(server.apiBase());
        return server;
    }

    /**
     * Stores api_domain as the splash does, rebuilds RetrofitClient on its next getClient() (its
     * statics are read once per JVM), drops stored tokens and the Room singletons of earlier tests.
     */
    public static void useBaseUrl(String baseUrl) {
        Context context = MyAppClass.getAppContext();
        PreferenceStore.putString(context, "api_domain", baseUrl);
        context.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        setStatic(RetrofitClient.class, "apiClient", null);
        setStatic(RetrofitClient.class, "baseUrl", baseUrl);
        // androidx keeps its first AndroidViewModelFactory, made with the first test's application
        setStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        for (String[] database : DATABASES) {
            Class<?> type;
            try {
                type = Class.forName(database[0]);
            } catch (ClassNotFoundException stillExcluded) {
                continue;
            }
            RoomDatabase old = (RoomDatabase) setStatic(type, database[1], null);
            if (old != null) {
                old.close();
            }
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no API call is running or queued, then runs the replies they posted to the main looper. */
    public static void waitForCalls() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) RetrofitClient.getClient().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets a private static field and returns its old value. */
    private static Object setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            Object old = field.get(null);
            field.set(null, value);
            return old;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
