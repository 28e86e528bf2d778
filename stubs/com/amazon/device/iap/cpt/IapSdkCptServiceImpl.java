// Stand-in for the Appstore's in-app purchasing service, which is not rebuilt. It answers as for
// a user who has paid for nothing: each request gets a fresh id at once, and its answer comes
// later on the main thread through the controller.
package com.amazon.device.iap.cpt;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class IapSdkCptServiceImpl implements IapSdkCptService {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final String userId = UUID.randomUUID().toString();
    private IapSdkCptServiceJavaController controller;

    @Override
    public void setIapSdkCptServiceJavaController(final IapSdkCptServiceJavaController controller) {
        this.controller = controller;
    }

    @Override
    public RequestOutput getUserData() {
        final String requestId = UUID.randomUUID().toString();
        final String marketplace = Locale.getDefault().getCountry();
        mainThread.post(new Runnable() {
            public void run() {
                controller.fireGetUserDataResponse(
                    new GetUserDataResponse(requestId, "SUCCESSFUL", userId, marketplace));
            }
        });
        return new RequestOutput(requestId);
    }

    @Override
    public RequestOutput purchase(final SkuInput s) {
        final String requestId = UUID.randomUUID().toString();
        final String sku = s.getSku();
        mainThread.post(new Runnable() {
            public void run() {
                // Every purchase fails here, whatever the SKU; the real service takes the status
                // from the Appstore's answer.
                controller.firePurchaseResponse(new PurchaseResponse(requestId, "FAILED", sku));
            }
        });
        return new RequestOutput(requestId);
    }

    @Override
    public RequestOutput getProductData(final SkusInput s) {
        final String requestId = UUID.randomUUID().toString();
        final ArrayList<String> unavailableSkus = new ArrayList<String>(s.getSkus());
        mainThread.post(new Runnable() {
            public void run() {
                controller.fireGetProductDataResponse(
                    new GetProductDataResponse(requestId, "SUCCESSFUL", unavailableSkus));
            }
        });
        return new RequestOutput(requestId);
    }

    @Override
    public RequestOutput getPurchaseUpdates(final ResetInput r) {
        final String requestId = UUID.randomUUID().toString();
        Log.i("Appstore", "getPurchaseUpdates reset=" + r.getReset());
        mainThread.post(new Runnable() {
            public void run() {
                controller.fireGetPurchaseUpdatesResponse(new GetPurchaseUpdatesResponse(
                    requestId, "SUCCESSFUL", new ArrayList<String>(), false));
            }
        });
        return new RequestOutput(requestId);
    }

    @Override
    public void notifyFulfillment(final NotifyFulfillmentInput n) {
        // Only logged here; the real service reports the fulfillment to the Appstore.
        Log.i("Appstore", "notifyFulfillment receiptId=" + n.getReceiptId()
            + " fulfillmentResult=" + n.getFulfillmentResult());
    }
}
