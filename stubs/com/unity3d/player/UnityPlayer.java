package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player class, which the Unity host provides at run time and no registry
 * serves. It holds only the member the plug-ins read: the game's current activity.
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
