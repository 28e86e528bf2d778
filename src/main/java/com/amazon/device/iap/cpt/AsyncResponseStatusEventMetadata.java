/*
 * Status-event metadata that carries the id of the request an asynchronous response answers.
 */
package com.amazon.device.iap.cpt;

public class AsyncResponseStatusEventMetadata extends StatusEventMetadata {
    private final String requestId;

    public AsyncResponseStatusEventMetadata(final String requestId) {
        this.requestId = requestId;
    }
}
