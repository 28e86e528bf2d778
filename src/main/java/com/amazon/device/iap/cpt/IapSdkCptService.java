package com.amazon.device.iap.cpt;

/**
 * Typed request API; notifyFulfillment alone returns nothing, unlike the other request methods.
 */
public interface IapSdkCptService  {

    void setIapSdkCptServiceJavaController(
            IapSdkCptServiceJavaController iapSdkCptServiceJavaController);

    RequestOutput getUserData();
    RequestOutput purchase(
        final SkuInput s);
    RequestOutput getProductData(
        final SkusInput s);
    RequestOutput getPurchaseUpdates(
        final ResetInput r);
    void notifyFulfillment(
        final NotifyFulfillmentInput n);
}
