/*
 * Starts Flurry analytics once, when the Android application process is created and before any
 * activity runs.
 */
package com.unity3d.player;

import android.app.Application;
import android.util.Log;

import com.flurry.android.FlurryAgent;

public class GameAppClass extends Application {
    String flurryKey = "YOUR_FLURRY_API_KEY";
    @Override public void onCreate() {
        super.onCreate();
        Log.i("Unity", "ON CREATEFLURRY: ");

        // A session continues if the app returns within 10000 ms (ten seconds); uncaught
        // exceptions are captured and logging is verbose.
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000)
                .withLogLevel(Log.VERBOSE)
                .build(this, flurryKey);
    }
}
