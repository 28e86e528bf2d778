package com.amazon.device.iap.cpt;

/**
 * Returned at once by each request; the response that answers it later carries the same id.
 */
public class RequestOutput {
    private final String requestId;

    public RequestOutput(final String requestId) {
        this.requestId = requestId;
    }
}
