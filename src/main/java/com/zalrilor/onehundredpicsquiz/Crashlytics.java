package com.zalrilor.onehundredpicsquiz;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * App-wide logging: writes to logcat and hands the line or exception on to Firebase Crashlytics.
 */
public class Crashlytics {

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
        FirebaseCrashlytics.getInstance().log(tag + " | " + msg);
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
