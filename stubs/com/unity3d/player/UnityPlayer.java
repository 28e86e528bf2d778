// Stand-in for Unity's player: the activity Unity runs in, and messages to its game objects,
// which are logged.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(final String gameObject, final String method, final String message) {
        Log.i("UnityPlayer", "UnitySendMessage: " + gameObject + ", " + method + ", " + message);
    }
}
