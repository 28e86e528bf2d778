/*
 * Calls every exported function once, through the map the context returns, and prints each
 * immediate result. It then runs the main looper, so that the posted responses appear as logged
 * status events. The first getUserData comes before the initialize call and shows the reply given
 * before setup. The last two calls show a missing argument and text that is not JSON.
 */
package com.amazon.device.iap.cpt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/**
 * Does AIR's part: loads the extension, calls each function by name and shows the status events
 * that come back. Run with: mvn -q test -Dtest=AirHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

    @Test
    public void run() throws Exception {
        // Sends Robolectric's log to standard output, including the StatusEvent and Appstore
        // lines.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume before it becomes the host
        // activity.
        FREContext.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        final FREExtension extension = new IapSdkCptServiceExtension();
        extension.initialize();
        final FREContext context = extension.createContext("");
        final Map<String, FREFunction> functions = context.getFunctions();
        final String[][] calls = {
            {"getUserData"},
            {"initializeIapSdkCptServiceExtensionContext"},
            {"getUserData"},
            {"purchase", "{\"sku\":\"com.example.gold\"}"},
            {"getProductData", "{\"skus\":[\"com.example.gold\",\"com.example.silver\"]}"},
            {"getPurchaseUpdates", "{\"reset\":true}"},
            {"notifyFulfillment", "{\"receiptId\":\"receipt-1\",\"fulfillmentResult\":\"FULFILLED\"}"},
            {"purchase"},
            {"getProductData", "not json"},
        };
        for (final String[] call : calls) {
            // Each row is a function name followed by its arguments, so the argument array is one
            // element shorter; a bare name gives an empty array.
            final FREObject[] args = new FREObject[call.length - 1];
            for (int i = 1; i < call.length; i++) {
                args[i - 1] = FREObject.newObject(call[i]);
            }
            // Results are only printed, not checked; a null result prints as "null".
            final FREObject result = functions.get(call[0]).call(context, args);
            System.out.println(String.join(" ", call) + " -> "
                + (result == null ? null : result.getAsString()));
        }
        // Responses were posted to the main looper, so they run and are logged only here, after
        // every call has returned.
        shadowOf(Looper.getMainLooper()).idle();
        extension.dispose();
    }
}
