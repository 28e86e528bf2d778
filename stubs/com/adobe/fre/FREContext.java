// Stand-in for the Adobe AIR runtime's Java API: an extension context. The host hands in its
// activity with setActivity; status events, which AIR would pass to ActionScript, are logged.
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public abstract class FREContext {
    private static Activity activity;

    public static void setActivity(final Activity hostActivity) {
        activity = hostActivity;
    }

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    public void dispatchStatusEventAsync(final String code, final String level) {
        Log.i("StatusEvent", "code=" + code + " level=" + level);
    }
}
