/*
 * String-level controller contract used by the AIR context. Each request method takes a string
 * input and returns a string result to its caller, while the fire*Response methods take typed
 * response objects; notifyFulfillment has no fire counterpart. The context sets the event
 * listener, callback listener and Android resources right after creating an instance.
 */
package com.amazon.device.iap.cpt;

import android.app.Activity;
import android.content.Context;

import com.amazon.cptplugins.AndroidResources;
import com.amazon.cptplugins.CrossPlatformTool;
import com.amazon.cptplugins.concurrent.CallbackHandler;
import com.amazon.cptplugins.concurrent.SdkCallbackListener;
import com.amazon.cptplugins.concurrent.SdkEventListener;

public interface IapSdkCptServiceJavaController extends CallbackHandler {

    void setSdkEventListener(SdkEventListener sdkEventListener);
    void setSdkCallbackListener(SdkCallbackListener sdkCallbackListener);
    void setAndroidResources(AndroidResources androidResources);
    CrossPlatformTool getCrossPlatformTool();
    Context getContext();
    void setContext(Context context);
    Activity getCurrentAndroidActivity();
    void fireGetUserDataResponse(GetUserDataResponse getUserDataResponse);
    String getUserData(String input);
    void firePurchaseResponse(PurchaseResponse purchaseResponse);
    String purchase(String input);
    void fireGetProductDataResponse(GetProductDataResponse getProductDataResponse);
    String getProductData(String input);
    void fireGetPurchaseUpdatesResponse(GetPurchaseUpdatesResponse getPurchaseUpdatesResponse);
    String getPurchaseUpdates(String input);
    String notifyFulfillment(String input);
}
