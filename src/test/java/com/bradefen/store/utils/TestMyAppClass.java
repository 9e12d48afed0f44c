package com.bradefen.store.utils;

import com.squareup.picasso.PicassoProvider;

import host.FakeAndroidKeyStore;

import org.robolectric.Robolectric;

/**
 * Robolectric's application for every test (Test + the manifest's application class): installs the
 * in-memory AndroidKeyStore, makes Retrofit call back on the main looper, as on a phone, and creates
 * Picasso's provider, which a phone creates from the manifest and Robolectric does not.
 */
public class TestMyAppClass extends MyAppClass {

    @Override
    public void onCreate() {
        FakeAndroidKeyStore.install();
        useAndroidPlatformForRetrofit();
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class, getPackageName() + ".com.squareup.picasso");
    }

    /** Retrofit picks its platform once, from java.vm.name: "Dalvik" means main-looper callbacks. */
    private static void useAndroidPlatformForRetrofit() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestMyAppClass.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
