/*
 * Status-event metadata that carries the id of the SDK event a status event delivers.
 */
package com.amazon.device.iap.cpt;

public class ServiceEventStatusEventMetadata extends StatusEventMetadata {
    private final String eventId;

    public ServiceEventStatusEventMetadata(final String eventId) {
        this.eventId = eventId;
    }
}
