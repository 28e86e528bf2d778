/*
 * Fulfillment report that Gson fills by field name; a key missing from the JSON makes its getter
 * return null.
 */
package com.amazon.device.iap.cpt;

public class NotifyFulfillmentInput {
    private String receiptId;
    private String fulfillmentResult;

    public String getReceiptId() {
        return receiptId;
    }

    public String getFulfillmentResult() {
        return fulfillmentResult;
    }
}
