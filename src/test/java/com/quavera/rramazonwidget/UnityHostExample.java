/*
 * Creates a three-entry widget and then updates it with two pairs, as a Unity script would, with
 * the log going to standard output so each home-screen push can be read. Updates replace entries
 * by index, so the third entry keeps its created texts.
 */
package com.quavera.rramazonwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part: sets the current activity, creates the home-screen widget and updates it.
 * Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        RRAmazonWidget.instance().createWidget("Daily quests",
            new String[] {"Gather wood", "Find the key", "Beat the boss"},
            new String[] {"0 of 10", "Not started", "Level 3"});
        RRAmazonWidget.instance().updateWidget(
            new String[] {"Gather wood", "Find the key"},
            new String[] {"4 of 10", "Found!"});
        // Runs whatever was posted to the main looper before the test ends, so those pushes are
        // printed too.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
