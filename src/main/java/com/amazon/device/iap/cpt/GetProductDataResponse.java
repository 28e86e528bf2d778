/*
 * Immutable answer to a product-data request; it has no getters, so its private field names become
 * the JSON keys when Gson serializes it.
 */
package com.amazon.device.iap.cpt;

import java.util.List;

public class GetProductDataResponse {
    private final String requestId;
    private final String status;
    private final List<String> unavailableSkus;

    public GetProductDataResponse(final String requestId, final String status,
            final List<String> unavailableSkus) {
        this.requestId = requestId;
        this.status = status;
        this.unavailableSkus = unavailableSkus;
    }
}
