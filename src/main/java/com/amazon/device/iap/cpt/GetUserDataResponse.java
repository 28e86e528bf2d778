/*
 * Immutable answer to a user-data request, holding the request id, status, user id and
 * marketplace, which reach the host as JSON keyed by these field names.
 */
package com.amazon.device.iap.cpt;

public class GetUserDataResponse {
    private final String requestId;
    private final String status;
    private final String userId;
    private final String marketplace;

    public GetUserDataResponse(final String requestId, final String status, final String userId,
            final String marketplace) {
        this.requestId = requestId;
        this.status = status;
        this.userId = userId;
        this.marketplace = marketplace;
    }
}
