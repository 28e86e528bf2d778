// Stand-in for the device's home screen: a pushed widget is shown in the log, one line per
// group and entry.
package com.amazon.device.home;

import android.content.Context;
import android.util.Log;

public class HomeManager {

    public static HomeManager getInstance(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("No context for the home screen");
        }
        return new HomeManager();
    }

    public void updateWidget(final GroupedListHeroWidget widget) {
        final StringBuilder shown = new StringBuilder("updateWidget");
        for (int g = 0; g < widget.groups.size(); g++) {
            final GroupedListHeroWidget.Group group = widget.groups.get(g);
            shown.append("\ngroup ").append(g).append(": ").append(group.groupName);
            for (int e = 0; e < group.listEntries.size(); e++) {
                final GroupedListHeroWidget.ListEntry entry = group.listEntries.get(e);
                shown.append("\n  entry ").append(e).append(" (").append(entry.visualStyle)
                    .append("): ").append(entry.primaryText).append(" | ").append(entry.secondaryText);
            }
        }
        Log.i("HomeManager", shown.toString());
    }
}
