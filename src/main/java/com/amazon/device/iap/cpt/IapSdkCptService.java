/*
 * Declares the typed purchase-service operations: four requests each taking an input object and
 * returning a RequestOutput, a fulfillment notice with no result, and a controller setter.
 */
package com.amazon.device.iap.cpt;

public interface IapSdkCptService  {

    void setIapSdkCptServiceJavaController(
            IapSdkCptServiceJavaController iapSdkCptServiceJavaController);

    RequestOutput getUserData();
    RequestOutput purchase(
        final SkuInput skuInput);
    RequestOutput getProductData(
        final SkusInput skusInput);
    RequestOutput getPurchaseUpdates(
        final ResetInput resetInput);
    void notifyFulfillment(
        final NotifyFulfillmentInput notifyFulfillmentInput);
}
