// Stand-in for the AIR/CPT bridge library: what a cross-platform tool tells the controller.
package com.amazon.cptplugins;

import android.app.Activity;

public interface AndroidResources {
    Activity getCurrentAndroidActivity();
    CrossPlatformTool getCrossPlatformTool();
}
