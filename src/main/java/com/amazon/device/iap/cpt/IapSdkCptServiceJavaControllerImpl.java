/*
 * Bridges a host that speaks only in strings and the purchasing service. A request method returns
 * as soon as the service has started the request. The answer comes back later on whatever thread
 * the service uses, through the matching fire method. Objects must be made with newInstance,
 * because that is where the service is linked back to this controller. setSdkEventListener has to
 * be called before any response arrives, and setAndroidResources before the activity or tool
 * getters are used; until then those fields are null and the calls throw NullPointerException.
 */
package com.amazon.device.iap.cpt;

import android.app.Activity;
import android.content.Context;

import com.amazon.cptplugins.AndroidResources;
import com.amazon.cptplugins.CrossPlatformTool;
import com.amazon.cptplugins.concurrent.SdkCallbackListener;
import com.amazon.cptplugins.concurrent.SdkEvent;
import com.amazon.cptplugins.concurrent.SdkEventListener;
import com.google.gson.Gson;

/**
 * Parses each JSON request into its typed input, calls the service and returns its RequestOutput
 * as JSON. The service answers later through the fire methods, which pass each response on to the
 * event listener as an SdkEvent JSON.
 */
public class IapSdkCptServiceJavaControllerImpl implements IapSdkCptServiceJavaController {

    /**
     * Shared by every controller; Gson is thread-safe, and by default it leaves out null fields,
     * so a RequestOutput with a null id serializes to {}.
     */
    private static final Gson GSON = new Gson();

    /**
     * Each controller owns its own service; newInstance gives the service a reference back to this
     * controller so that the service can call the fire methods.
     */
    private final IapSdkCptService service = new IapSdkCptServiceImpl();
    /**
     * Null until the host sets it; every fire method goes through it.
     */
    private SdkEventListener sdkEventListener;
    private SdkCallbackListener sdkCallbackListener;
    private AndroidResources androidResources;
    private Context context;

    /**
     * The activity is stored as the context, and the service is linked before the controller is
     * returned, so any response it posts can find this controller.
     */
    public static IapSdkCptServiceJavaController newInstance(final Activity activity) {
        final IapSdkCptServiceJavaControllerImpl controller = new IapSdkCptServiceJavaControllerImpl();
        controller.setContext(activity);
        controller.service.setIapSdkCptServiceJavaController(controller);
        return controller;
    }

    @Override
    public void setSdkEventListener(final SdkEventListener sdkEventListener) {
        this.sdkEventListener = sdkEventListener;
    }

    @Override
    public void setSdkCallbackListener(final SdkCallbackListener sdkCallbackListener) {
        this.sdkCallbackListener = sdkCallbackListener;
    }

    @Override
    public void setAndroidResources(final AndroidResources androidResources) {
        this.androidResources = androidResources;
    }

    @Override
    public CrossPlatformTool getCrossPlatformTool() {
        // Throws NullPointerException if setAndroidResources has not been called yet.
        return androidResources.getCrossPlatformTool();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(final Context context) {
        this.context = context;
    }

    @Override
    public Activity getCurrentAndroidActivity() {
        // Reads through androidResources, so it too needs setAndroidResources first; the activity
        // passed to newInstance is only returned by getContext.
        return androidResources.getCurrentAndroidActivity();
    }

    private void fireSdkEvent(final String eventId, final Object response) {
        // The response is wrapped with its event id and serialized by runtime class, for example
        // {"eventId":"purchaseResponse","response":{"requestId":"…","status":"FAILED","sku":"gold"}}.
        sdkEventListener.fireSdkEvent(GSON.toJson(new SdkEvent<Object>(eventId, response)));
    }

    @Override
    public void fireGetUserDataResponse(final GetUserDataResponse getUserDataResponse) {
        fireSdkEvent("getUserDataResponse", getUserDataResponse);
    }

    @Override
    public String getUserData(final String input) {
        // The input string is ignored, because getUserData takes no arguments; null or any text
        // gives the same result.
        return GSON.toJson(service.getUserData());
    }

    @Override
    public void firePurchaseResponse(final PurchaseResponse purchaseResponse) {
        fireSdkEvent("purchaseResponse", purchaseResponse);
    }

    @Override
    public String purchase(final String input) {
        // For {"sku":"gold"}, Gson fills SkuInput.sku with "gold". A null or empty input makes
        // fromJson return null, which is passed to the service as is, and malformed JSON throws
        // JsonSyntaxException to the caller.
        return GSON.toJson(service.purchase(GSON.fromJson(input, SkuInput.class)));
    }

    @Override
    public void fireGetProductDataResponse(final GetProductDataResponse getProductDataResponse) {
        fireSdkEvent("getProductDataResponse", getProductDataResponse);
    }

    @Override
    public String getProductData(final String input) {
        // For {"skus":["gold","silver"]}, the input holds a list of two SKUs; JSON without a
        // "skus" key leaves the list null.
        return GSON.toJson(service.getProductData(GSON.fromJson(input, SkusInput.class)));
    }

    @Override
    public void fireGetPurchaseUpdatesResponse(final GetPurchaseUpdatesResponse getPurchaseUpdatesResponse) {
        fireSdkEvent("getPurchaseUpdatesResponse", getPurchaseUpdatesResponse);
    }

    @Override
    public String getPurchaseUpdates(final String input) {
        // A missing "reset" key leaves the boolean at false.
        return GSON.toJson(service.getPurchaseUpdates(GSON.fromJson(input, ResetInput.class)));
    }

    @Override
    public String notifyFulfillment(final String input) {
        service.notifyFulfillment(GSON.fromJson(input, NotifyFulfillmentInput.class));
        // Fulfillment starts no request, so there is no request id to return and no later event.
        return null;
    }
}
