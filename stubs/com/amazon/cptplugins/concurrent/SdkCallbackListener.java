// Stand-in for the AIR/CPT bridge library: hears callback results as JSON.
package com.amazon.cptplugins.concurrent;

public interface SdkCallbackListener {
    void handleSdkCallback(String asyncResponseJson);
}
