/*
 * Product-data input filled by Gson from a JSON "skus" array; without that key, getSkus returns
 * null.
 */
package com.amazon.device.iap.cpt;

import java.util.List;

public class SkusInput {
    private List<String> skus;

    public List<String> getSkus() {
        return skus;
    }
}
