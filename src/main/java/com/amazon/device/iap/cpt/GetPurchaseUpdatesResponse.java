/*
 * Immutable answer to a purchase-updates request, sent to the host as JSON keyed by these field
 * names; the receipts list is kept as passed in.
 */
package com.amazon.device.iap.cpt;

import java.util.List;

public class GetPurchaseUpdatesResponse {
    private final String requestId;
    private final String status;
    private final List<String> receipts;
    private final boolean hasMore;

    public GetPurchaseUpdatesResponse(final String requestId, final String status,
            final List<String> receipts, final boolean hasMore) {
        this.requestId = requestId;
        this.status = status;
        this.receipts = receipts;
        this.hasMore = hasMore;
    }
}
