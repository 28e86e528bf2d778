/*
 * Purchase input filled by Gson from JSON such as {"sku":"gold"}; without that key, getSku returns
 * null.
 */
package com.amazon.device.iap.cpt;

public class SkuInput {
    private String sku;

    public String getSku() {
        return sku;
    }
}
