/*
 * Checks that Robolectric boots the app as GameAppClass, and that a Flurry session is active once
 * an activity is set up and main-thread work has run.
 */
package com.unity3d.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameAppClassTest {

    @Test
    public void appStartsFlurrySession() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameAppClass);

        Robolectric.buildActivity(Activity.class).setup();
        // Runs pending main-looper tasks first, so startup work has finished before the session
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(FlurryAgent.isSessionActive());
    }
}
