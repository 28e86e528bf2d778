/*
 * Purchase-updates input filled by Gson; without a "reset" key, getReset returns false.
 */
package com.amazon.device.iap.cpt;

public class ResetInput {
    private boolean reset;

    public boolean getReset() {
        return reset;
    }
}
