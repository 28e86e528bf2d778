/*
 * Builds and refreshes an Amazon home-screen grouped list widget from parallel arrays of header
 * and description strings, and finds the Unity player's current activity through reflection.
 * instance() looks up the UnityPlayer class, its currentActivity field and its UnitySendMessage
 * method once, then creates the shared object. createWidget makes the HomeManager, the widget and
 * one group of entries on the UI thread. updateWidget then replaces entries in group 0 of that
 * same widget and pushes it again, so it relies on mWidget and mHomeManager having been set by an
 * earlier createWidget call.
 */
package com.quavera.rramazonwidget;

import android.app.Activity;
import android.util.Log;

import com.amazon.device.home.GroupedListHeroWidget;
import com.amazon.device.home.HomeManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RRAmazonWidget {

    // ----------------------------------------------------------------------------
    // Constants
    // ----------------------------------------------------------------------------

    private static final String TAG = "RRAmazonWidget";

    // ----------------------------------------------------------------------------
    // Properties
    // ----------------------------------------------------------------------------

    private static Class<?> _unityPlayerClass = null;
    /**
     * Stays null if the UnityPlayer class or its field cannot be found; getActivity then falls
     * back to _activity.
     */
    private static Field _unityPlayerActivityField = null;
    /**
     * If the field lookup throws, the getMethod call in instance() is skipped, so this stays null
     * as well.
     */
    private static Method _unitySendMessageMethod = null;
    /**
     * Fallback activity that outside code can set; it is used only when the reflected field is
     * missing or reading it throws.
     */
    public static Activity _activity = null;

    /**
     * Set by createWidget and reused by updateWidget; both touch these fields only inside
     * runnables posted to the UI thread.
     */
    private HomeManager mHomeManager = null;
    private GroupedListHeroWidget mWidget = null;
    private GroupedListHeroWidget.Group mGroup = null;

    public void createWidget(final String groupName, final String[] header, final String[] desc) {

        // Entries pair header[i] with desc[i], so mismatched lengths are rejected before anything
        // is built; for example, 3 headers and 2 descriptions only log an error.
        if (header.length != desc.length) {

            Log.e(TAG, "Header and Description length has to be same!");
        }
        else {

            // The runnable reads groupName, header and desc later on the UI thread, which is why
            // the parameters are final.
            RRAmazonWidget.getActivity().runOnUiThread(new Runnable() {

                public void run() {

                    try {

                        mHomeManager = HomeManager.getInstance(RRAmazonWidget.getActivity());

                        // Changes to the widget only take effect once they are pushed to the HomeManager.

                        // GroupWidget instance as a container of a Grouped List.
                        mWidget = new GroupedListHeroWidget();

                        // List entries are packed into a GroupedListHeroWidget.Group instance
                        mGroup = new GroupedListHeroWidget.Group();
                        mGroup.setGroupName(groupName);

                        List<GroupedListHeroWidget.ListEntry> listEntries = new ArrayList<GroupedListHeroWidget.ListEntry>();

                        // Each index gives one SIMPLE entry; for example, header {"A","B"} and
                        // desc {"a","b"} give the entries A/a and B/b in that order.
                        for (int i = 0; i < header.length; i++) {

                            GroupedListHeroWidget.ListEntry listEntry = new GroupedListHeroWidget.ListEntry(RRAmazonWidget.getActivity());
                            listEntry.setVisualStyle(GroupedListHeroWidget.VisualStyle.SIMPLE);
                            listEntry.setPrimaryText(header[i]);
                            listEntry.setSecondaryText(desc[i]);

                            listEntries.add(listEntry);
                        }
                        // The group is placed at index 0 of the widget, and updateWidget later
                        // addresses it by that index.
                        mGroup.setListEntries(listEntries);

                        // Add the group to the widget at index 0.
                        mWidget.addGroup(0, mGroup);

                        // Push the changes/the group object you just added into the HomeManager.
                        mHomeManager.updateWidget(mWidget);

                        Log.e(TAG, "HomeManager instance Initialized!");
                    }
                    catch (IllegalArgumentException e) {

                        //no HomeManager instance is available
                        Log.e(TAG, "No HomeManager instance is available for this application", e);
                    }
                    catch (GroupedListHeroWidget.IllegalIncrementalChangeException e) {

                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Replaces entries in place, by position, in group 0 rather than building a new group, so
     * index i in the arrays must refer to a position that updateListEntry accepts.
     */
    public void updateWidget(final String[] header, final String[] desc) {

        if (header.length != desc.length) {

            Log.e(TAG, "Header and Description length has to be same!");
        }
        else {

            RRAmazonWidget.getActivity().runOnUiThread(new Runnable() {

                public void run() {

                    try {

                        List<GroupedListHeroWidget.ListEntry> listEntries = new ArrayList<GroupedListHeroWidget.ListEntry>();

                        for (int i = 0; i < header.length; i++) {

                            GroupedListHeroWidget.ListEntry listEntry = new GroupedListHeroWidget.ListEntry(RRAmazonWidget.getActivity());
                            listEntry.setVisualStyle(GroupedListHeroWidget.VisualStyle.SIMPLE);
                            listEntry.setPrimaryText(header[i]);
                            listEntry.setSecondaryText(desc[i]);

                            // If this throws IllegalIncrementalChangeException, the loop stops,
                            // later entries keep their old values and the push to HomeManager
                            // below is skipped.
                            mWidget.updateListEntry(0, i, listEntry);
                        }

                        mHomeManager.updateWidget(mWidget);

                        Log.e(TAG, "Widget updated!!!");

                    }
                    catch (IllegalArgumentException e) {

                        //no HomeManager instance is available
                        Log.e(TAG, "No HomeManager instance is available for this application", e);
                    }
                    catch (GroupedListHeroWidget.IllegalIncrementalChangeException e) {

                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // ----------------------------------------------------------------------------
    // Lifecycle & Instance
    // ----------------------------------------------------------------------------

    private static RRAmazonWidget _instance = null;

    /**
     * Creates the instance on the first call; reflection failures are only logged, and the
     * instance is still created, so the later calls depend on getActivity's fallback.
     */
    public static RRAmazonWidget instance() {

        if (_instance == null) {

            try {

                _unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
                // getField finds only public fields; because the field is static, the object
                // passed to get in getActivity is ignored.
                _unityPlayerActivityField = _unityPlayerClass.getField("currentActivity");
                _unitySendMessageMethod = _unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
            }
            catch (ClassNotFoundException e) {

                Log.i("QuaveRa", "could not find UnityPlayer class: "+e.getMessage());
            }
            catch (java.lang.NoSuchFieldException e) {

                Log.i("QuaveRa", "could not find currentActivity field: "+e.getMessage());
            }
            catch (Exception e) {

                Log.i("QuaveRa", "unkown exception occurred locating getActivity(): "+e.getMessage());
            }

            _instance = new RRAmazonWidget();
        }

        return _instance;
    }

    // ----------------------------------------------------------------------------
    // Functions
    // ----------------------------------------------------------------------------

    private static Activity getActivity() {

        // If reading the field throws, the error is logged and _activity is returned; a null value
        // read from the field is returned as it is.
        if (_unityPlayerActivityField != null) {

            try {

                return (Activity) _unityPlayerActivityField.get(_unityPlayerClass);
            }
            catch (Exception e) {

                Log.i("QuaveRa", "error getting currentActivity: "+e.getMessage());
            }
        }

        return _activity;
    }

    /**
     * Calls the static UnitySendMessage with a null receiver, passing the game object name, the
     * method name and a parameter string; without Unity it only logs the three values.
     */
    private void UnitySendMessage(String go, String m, String p) {

        if (_unitySendMessageMethod != null) {

            try {

                // Any failure raised inside the invoked method arrives wrapped as
                // InvocationTargetException and is only logged.
                _unitySendMessageMethod.invoke(null, go, m, p);
            }
            catch (IllegalArgumentException e) {

                Log.i("QuaveRa", "could not find UnitySendMessage method: "+e.getMessage());
            }
            catch (IllegalAccessException e) {

                Log.i("QuaveRa", "could not find UnitySendMessage method: "+e.getMessage());
            }
            catch (InvocationTargetException e) {

                Log.i("QuaveRa", "could not find UnitySendMessage method: "+e.getMessage());
            }
        }
        else {

            Log.i("QuaveRa", "UnitySendMessage: "+go+", "+m+", "+p);
        }
    }
}
