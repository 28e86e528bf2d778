// Stand-in for the AIR/CPT bridge library: an SDK event, the event id and its response.
package com.amazon.cptplugins.concurrent;

public class SdkEvent<T> {
    private final String eventId;
    private final T response;

    public SdkEvent(final String eventId, final T response) {
        this.eventId = eventId;
        this.response = response;
    }

    public String getEventId() {
        return eventId;
    }

    public T getResponse() {
        return response;
    }
}
