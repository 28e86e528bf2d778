// Stand-in for the AIR/CPT bridge library: marks a class that answers through callbacks.
package com.amazon.cptplugins.concurrent;

public interface CallbackHandler {
}
