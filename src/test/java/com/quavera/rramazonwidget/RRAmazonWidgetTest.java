/*
 * Checks the widget wrapper through what the home-screen manager logs at each push. A push shows a
 * group named after the title, with one SIMPLE entry for each pair of texts, in order. Because
 * setUp creates the widget, CREATED is the first push in every test. Later updates overwrite
 * entries by index, and invalid input must not push anything.
 */
package com.quavera.rramazonwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RRAmazonWidgetTest {

    /**
     * Expected log of the first push: group 0 titled News, with entries 0 and 1 taken pairwise
     * from the two text arrays.
     */
    private static final String CREATED = "updateWidget\ngroup 0: News"
        + "\n  entry 0 (SIMPLE): First | one\n  entry 1 (SIMPLE): Second | two";

    private final RRAmazonWidget widget = RRAmazonWidget.instance();

    @Before
    public void setUp() {
        // The current activity is set before createWidget, as a Unity host would do.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        widget.createWidget("News", new String[] {"First", "Second"}, new String[] {"one", "two"});
    }

    /** What the home screen was shown at each push so far. */
    private static List<String> pushes() {
        // Idling first lets any push posted to the main looper run before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> shown = new ArrayList<String>();
        for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("HomeManager")) {
            shown.add(item.msg);
        }
        return shown;
    }

    @Test
    public void createWidgetPushesOneGroupWithTheEntriesInOrder() {
        assertEquals(List.of(CREATED), pushes());
    }

    @Test
    public void updateWidgetReplacesEntriesOfTheGroupAndPushesAgain() {
        // One pair updates only entry 0; entry 1 keeps the texts it was created with, as the
        // expected second push shows.
        widget.updateWidget(new String[] {"Third"}, new String[] {"three"});
        assertEquals(List.of(CREATED, "updateWidget\ngroup 0: News"
            + "\n  entry 0 (SIMPLE): Third | three\n  entry 1 (SIMPLE): Second | two"), pushes());
    }

    @Test
    public void mismatchedLengthsAndTooManyEntriesPushNothing() {
        // Three bad inputs: a create with two titles and one text, an update with one title and no
        // texts, and an update of three entries into a group of two.
        widget.createWidget("Other", new String[] {"A", "B"}, new String[] {"a"});
        widget.updateWidget(new String[] {"A"}, new String[] {});
        widget.updateWidget(new String[] {"A", "B", "C"}, new String[] {"a", "b", "c"});
        assertEquals(List.of(CREATED), pushes());
        // Only the two length mismatches log this message; the third input is rejected without it,
        // yet none of the three pushes anything.
        assertEquals(2, ShadowLog.getLogsForTag("RRAmazonWidget").stream()
            .filter(item -> item.msg.contains("length has to be same")).count());
    }
}
