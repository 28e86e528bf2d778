// Stand-in for the device's home screen: a widget of named groups of list entries, changed
// only at indexes that are there.
package com.amazon.device.home;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GroupedListHeroWidget {
    final List<Group> groups = new ArrayList<Group>();

    public void addGroup(final int index, final Group group) throws IllegalIncrementalChangeException {
        if (index < 0 || index > groups.size()) {
            throw new IllegalIncrementalChangeException("No group index " + index);
        }
        groups.add(index, group);
    }

    public void updateListEntry(final int groupIndex, final int entryIndex, final ListEntry listEntry)
            throws IllegalIncrementalChangeException {
        if (groupIndex < 0 || groupIndex >= groups.size()) {
            throw new IllegalIncrementalChangeException("No group index " + groupIndex);
        }
        final List<ListEntry> entries = groups.get(groupIndex).listEntries;
        if (entryIndex < 0 || entryIndex >= entries.size()) {
            throw new IllegalIncrementalChangeException("No entry index " + entryIndex);
        }
        entries.set(entryIndex, listEntry);
    }

    public enum VisualStyle {
        SIMPLE
    }

    public static class Group {
        String groupName;
        List<ListEntry> listEntries = new ArrayList<ListEntry>();

        public void setGroupName(final String groupName) {
            this.groupName = groupName;
        }

        public void setListEntries(final List<ListEntry> listEntries) {
            this.listEntries = new ArrayList<ListEntry>(listEntries);
        }
    }

    public static class ListEntry {
        VisualStyle visualStyle;
        String primaryText;
        String secondaryText;

        public ListEntry(final Context context) {
        }

        public void setVisualStyle(final VisualStyle visualStyle) {
            this.visualStyle = visualStyle;
        }

        public void setPrimaryText(final String primaryText) {
            this.primaryText = primaryText;
        }

        public void setSecondaryText(final String secondaryText) {
            this.secondaryText = secondaryText;
        }
    }

    public static class IllegalIncrementalChangeException extends Exception {
        public IllegalIncrementalChangeException(final String message) {
            super(message);
        }
    }
}
