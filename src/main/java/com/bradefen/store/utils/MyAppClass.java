/*
 * The Application subclass. In onCreate it stores the app context, creates the notification
 * manager, builder and download engine in static fields, and on API 26+ registers the download
 * channel. Application.onCreate runs before any activity, so screens can use these statics once
 * the app has started.
 */
package com.bradefen.store.utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import downloader.Fetch;

/**
 * The Application: keeps the application context and the objects the downloads screen posts its
 * notifications with.
 */
public class MyAppClass extends Application {
    public static final String DOWNLOAD_CHANNEL_ID = "download_channel_id";
    private static Context context;
    public static NotificationManagerCompat notificationManager;
    public static NotificationCompat.Builder notificationBuilder;
    /** The download engine; the downloads screen lists and controls its downloads. */
    public static Fetch fetch;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        notificationManager = NotificationManagerCompat.from(this);
        // The builder is tied to DOWNLOAD_CHANNEL_ID. On API 26+ a notification shows only on a
        // registered channel, which is why the channel is created below. With low importance the
        // notification makes no sound.
        notificationBuilder = new NotificationCompat.Builder(this, DOWNLOAD_CHANNEL_ID);
        fetch = new Fetch(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(DOWNLOAD_CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }
}
