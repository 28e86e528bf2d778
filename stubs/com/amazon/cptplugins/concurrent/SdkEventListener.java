// Stand-in for the AIR/CPT bridge library: hears SDK events as JSON.
package com.amazon.cptplugins.concurrent;

public interface SdkEventListener {
    void fireSdkEvent(String jsonMsg);
}
