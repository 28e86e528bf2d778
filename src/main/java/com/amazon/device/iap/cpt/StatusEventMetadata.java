package com.amazon.device.iap.cpt;

/**
 * Serialized as the code of a status event sent to AIR; each kind names what the event answers.
 */
public abstract class StatusEventMetadata {
}
