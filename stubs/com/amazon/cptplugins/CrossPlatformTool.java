// Stand-in for the AIR/CPT bridge library: the runtime that calls the plug-in.
package com.amazon.cptplugins;

public enum CrossPlatformTool {
    AIR
}
