/*
 * Immutable answer to a purchase, serialized to the host with the request id, status and the SKU
 * asked for.
 */
package com.amazon.device.iap.cpt;

public class PurchaseResponse {
    private final String requestId;
    private final String status;
    private final String sku;

    public PurchaseResponse(final String requestId, final String status, final String sku) {
        this.requestId = requestId;
        this.status = status;
        this.sku = sku;
    }
}
