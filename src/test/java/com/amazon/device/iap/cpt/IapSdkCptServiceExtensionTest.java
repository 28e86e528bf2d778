/*
 * Tests the extension through a context's function map, calling functions by name with JSON
 * strings wrapped in FREObjects. A request's reply holds only a request id; its response arrives
 * as a logged status event once the main looper is idled, which statusEvent does before parsing
 * the event. The request helper checks that the event's code names the expected event, and that
 * its level carries the same request id as the reply. The error test checks that bad calls return
 * an error JSON naming the exception and post no event.
 */
package com.amazon.device.iap.cpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class IapSdkCptServiceExtensionTest {

    /**
     * A field initializer, so each test gets a new extension, because JUnit makes a new test
     * object per test.
     */
    private final FREExtension extension = new IapSdkCptServiceExtension();
    private FREContext context;

    @Before
    public void setUp() {
        FREContext.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        extension.initialize();
        context = extension.createContext("");
    }

    /**
     * Returns the result's string, or null when the function returns no object; an unknown
     * function name makes the map lookup give null and the call throw NullPointerException.
     */
    private String call(final String function, final String... args) throws Exception {
        final FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            objects[i] = FREObject.newObject(args[i]);
        }
        final FREObject result = context.getFunctions().get(function).call(context, objects);
        return result == null ? null : result.getAsString();
    }

    /** Runs the main looper and returns the code and level of the one status event sent. */
    private JsonObject[] statusEvent() {
        // Responses are posted to the main looper, so nothing is logged until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        final List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("StatusEvent");
        // Exactly one event must be logged; no response or an extra one fails here.
        assertEquals(1, events.size());
        final String msg = events.get(0).msg;
        // The message has the form "code=<json> level=<json>", for example
        // "code={"eventId":"purchaseResponse"} level={"requestId":"x"}", and it is split into two
        // JSON objects at " level=".
        final int level = msg.indexOf(" level=");
        return new JsonObject[] {
            JsonParser.parseString(msg.substring("code=".length(), level)).getAsJsonObject(),
            JsonParser.parseString(msg.substring(level + " level=".length())).getAsJsonObject()};
    }

    /** Calls an initialized request function; checks that its event answers the same request. */
    private JsonObject request(final String function, final String eventId, final String... args)
            throws Exception {
        // Initialization must come before any request, and it returns no value.
        assertNull(call("initializeIapSdkCptServiceExtensionContext"));
        // The immediate reply is the serialized RequestOutput, for example {"requestId":"…"}.
        final String requestId = JsonParser.parseString(call(function, args)).getAsJsonObject()
            .get("requestId").getAsString();
        final JsonObject[] event = statusEvent();
        assertEquals(eventId, event[0].get("eventId").getAsString());
        assertEquals(requestId, event[1].get("requestId").getAsString());
        return event[1];
    }

    @Test
    public void eachCreateContextGivesANewContextWithEveryFunction() {
        final FREContext other = extension.createContext("");
        assertNotSame(context, other);
        // Six matches the six function names these tests and the AIR example call.
        assertEquals(6, other.getFunctions().size());
        extension.dispose();
    }

    @Test
    public void getUserDataAnswersWithTheUserAndMarketplace() throws Exception {
        final JsonObject response = request("getUserData", "getUserDataResponse");
        assertEquals("SUCCESSFUL", response.get("status").getAsString());
        // The user id is random, so only its presence is checked; the marketplace is the default
        // locale's country code.
        assertFalse(response.get("userId").getAsString().isEmpty());
        assertEquals(Locale.getDefault().getCountry(), response.get("marketplace").getAsString());
    }

    @Test
    public void purchaseIsAnsweredUnpaid() throws Exception {
        final JsonObject response = request("purchase", "purchaseResponse", "{\"sku\":\"gold\"}");
        // Every purchase is answered as FAILED, with the SKU it asked for.
        assertEquals("FAILED", response.get("status").getAsString());
        assertEquals("gold", response.get("sku").getAsString());
    }

    @Test
    public void getProductDataListsEveryAskedSkuAsUnavailable() throws Exception {
        final JsonObject response = request("getProductData", "getProductDataResponse",
            "{\"skus\":[\"gold\",\"silver\"]}");
        // Every SKU asked for comes back as unavailable, in order; comparing toString checks the
        // exact JSON array text.
        assertEquals("[\"gold\",\"silver\"]", response.get("unavailableSkus").toString());
    }

    @Test
    public void getPurchaseUpdatesHoldsNoReceipt() throws Exception {
        final JsonObject response = request("getPurchaseUpdates", "getPurchaseUpdatesResponse",
            "{\"reset\":true}");
        // An empty receipts list with hasMore false means there is nothing to report.
        assertEquals(0, response.getAsJsonArray("receipts").size());
        assertFalse(response.get("hasMore").getAsBoolean());
    }

    @Test
    public void notifyFulfillmentReachesTheStoreAndReturnsNothing() throws Exception {
        call("initializeIapSdkCptServiceExtensionContext");
        assertNull(call("notifyFulfillment", "{\"receiptId\":\"r-1\",\"fulfillmentResult\":\"FULFILLED\"}"));
        // Fulfillment sends no event, so the test reads the Appstore log line the service writes
        // instead.
        final String logged = ShadowLog.getLogsForTag("Appstore").get(0).msg;
        assertTrue(logged, logged.contains("r-1") && logged.contains("FULFILLED"));
    }

    @Test
    public void mistakesReturnAnAmazonErrorNamingTheException() throws Exception {
        // Before initialization, even a call with no arguments returns an error instead of a
        // request id.
        assertError("NullPointerException", call("getUserData"));
        call("initializeIapSdkCptServiceExtensionContext");
        // purchase with no argument fails while reading its first argument.
        assertError("ArrayIndexOutOfBoundsException", call("purchase"));
        assertError("NullPointerException", call("getProductData", (String) null));
        // "reset" is not a JSON object, so Gson throws JsonSyntaxException.
        assertError("JsonSyntaxException", call("getPurchaseUpdates", "reset"));
        // None of the failed calls may have posted a response.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("StatusEvent").isEmpty());
    }

    private static void assertError(final String exception, final String json) {
        final JsonObject error = JsonParser.parseString(json).getAsJsonObject();
        // The exception's name may appear in either the type or the message, so both are searched;
        // the raw JSON serves as the failure message.
        assertTrue(json, (error.get("type") + " " + error.get("message")).contains(exception));
    }

    @Test
    public void handleSdkCallbackSendsTheResponseForItsCaller() {
        ((IapSdkCptServiceExtensionContext) context)
            .handleSdkCallback("{\"callerId\":\"c-7\",\"response\":{\"done\":true}}");
        // A callback result becomes one status event: its callerId becomes the code's requestId,
        // and its response becomes the level.
        final JsonObject[] event = statusEvent();
        assertEquals("c-7", event[0].get("requestId").getAsString());
        assertTrue(event[1].get("done").getAsBoolean());
    }
}
