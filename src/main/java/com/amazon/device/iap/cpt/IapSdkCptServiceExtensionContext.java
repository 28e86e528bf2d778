/*
 * Bridges ActionScript calls into the Java controller and sends SDK output back as AIR status
 * events. getFunctions exposes six named functions, and the initialize function must run first,
 * because it builds the controller and registers this context as its event listener, callback
 * listener and Android resources source. Each request function reads its string argument and runs
 * the matching controller method on a pooled thread. It then waits for the string result and
 * returns it, turning any failure into a serialised AmazonError. Events and callbacks arrive as
 * JSON and are re-dispatched with metadata.
 */
package com.amazon.device.iap.cpt;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.amazon.cptplugins.AndroidResources;
import com.amazon.cptplugins.CrossPlatformTool;
import com.amazon.cptplugins.concurrent.CallbackResult;
import com.amazon.cptplugins.concurrent.SdkCallbackListener;
import com.amazon.cptplugins.concurrent.SdkEvent;
import com.amazon.cptplugins.concurrent.SdkEventListener;
import com.amazon.cptplugins.exceptions.jsonutils.AmazonError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class IapSdkCptServiceExtensionContext extends FREContext
    implements SdkCallbackListener, SdkEventListener, AndroidResources {

    /* Shared static fields */
    private static final Gson GSON = new Gson();

    /* Instance fields */
    private final ExecutorService controllerMethodExecutor =
        Executors.newCachedThreadPool();
    /**
     * Null until the initialize function runs; a request made earlier throws NullPointerException
     * inside the worker, which reaches the caller as an AmazonError.
     */
    private IapSdkCptServiceJavaController controller;

	@Override
	public void dispose() {}

    /**
     * Re-emits an SDK event: the event id, wrapped in ServiceEventStatusEventMetadata, becomes the
     * status code, and the event's response, as JSON, becomes the level string.
     */
    @Override
    public void fireSdkEvent(final String jsonMsg) {
        // The anonymous TypeToken keeps the wildcard generic type; with no concrete response type,
        // Gson parses the response into plain maps, lists and primitives, which are then
        // serialised back to JSON.
        final Type type = new TypeToken<SdkEvent<?>>(){}.getType();
        final SdkEvent<?> sdkEvent = GSON.fromJson(jsonMsg, type);
        final String eventType = sdkEvent.getEventId();
        final StatusEventMetadata statusEventMetadata = 
            new ServiceEventStatusEventMetadata(eventType);
        this.dispatchStatusEventAsync(GSON.toJson(statusEventMetadata),
            GSON.toJson(sdkEvent.getResponse()));
    }

    /**
     * Same path as fireSdkEvent for completed asynchronous requests: the caller id from the
     * callback is wrapped in AsyncResponseStatusEventMetadata as the status code, carried
     * alongside the response JSON as the level.
     */
    @Override
    public void handleSdkCallback(final String asyncResponseJson) {
        final Type type = new TypeToken<CallbackResult<?>>(){}.getType();
        final CallbackResult<?> callbackResult =
            GSON.fromJson(asyncResponseJson, type);
        final String requestId = callbackResult.getCallerId();
        final StatusEventMetadata statusEventMetadata = 
            new AsyncResponseStatusEventMetadata(requestId);
        this.dispatchStatusEventAsync(GSON.toJson(statusEventMetadata),
            GSON.toJson(callbackResult.getResponse()));
    }

    /**
     * Keys are the names ActionScript uses to call into this context; a new map with new function
     * objects is built on every call.
     */
    @Override
    public Map<String,FREFunction> getFunctions() {
        final Map<String,FREFunction> functionMap = new HashMap<String,FREFunction>();
        functionMap.put("initializeIapSdkCptServiceExtensionContext", 
            new InitializeIapSdkCptServiceExtensionContextFunction());
        functionMap.put("getUserData", new GetUserDataFunction());
        functionMap.put("purchase", new PurchaseFunction());
        functionMap.put("getProductData", new GetProductDataFunction()); 
        functionMap.put("getPurchaseUpdates", new GetPurchaseUpdatesFunction()); 
        functionMap.put("notifyFulfillment", new NotifyFulfillmentFunction()); 
        return functionMap;
    }

    /**
     * Used on error paths; FREObject creation throws FREWrongThreadException off the runtime
     * thread, in which case the ActionScript side receives null instead of the error JSON.
     */
    private FREObject createFREObjectFromString(final String stringObject) {
        FREObject freObject = null;
        try {
            freObject = FREObject.newObject(stringObject);
        } catch (final FREWrongThreadException e) {
            // Ignored; null is returned instead.
        }
        return freObject;
    }

    /**
     * Creates the controller for the current Activity and hooks this context in as its listeners
     * and resources; returns null on success or a serialised AmazonError if any step throws.
     * Calling it again replaces the controller.
     */
    private class InitializeIapSdkCptServiceExtensionContextFunction implements FREFunction {
        @Override
        public FREObject call(final FREContext context, final FREObject[] args) {
            FREObject freObject;
            try {
                controller = IapSdkCptServiceJavaControllerImpl.newInstance(getActivity());
                // This context is registered as both listeners, so its fireSdkEvent and
                // handleSdkCallback methods are the controller's receivers for events and
                // callbacks.
                controller.setSdkEventListener(IapSdkCptServiceExtensionContext.this);
                controller.setSdkCallbackListener(IapSdkCptServiceExtensionContext.this);
                controller.setAndroidResources(IapSdkCptServiceExtensionContext.this);
                freObject = null;
            } catch (final Exception e) {
                freObject = createFREObjectFromString(GSON.toJson(
                    new AmazonError(e)));
            }

            return freObject;
        }

    }

    /**
     * Takes no ActionScript arguments; the controller receives a null input.
     */
    private class GetUserDataFunction implements FREFunction {
        @Override
        public FREObject call(final FREContext context, final FREObject[] args) {
            final String input = null;
            FREObject freObject;
            try {
                final Callable<String> worker = new Callable<String>() {
	                @Override
	                public String call() {
	                    return controller.getUserData(input);
	                }
	            };
		        final Future<String> controllerMethodFuture =
	                controllerMethodExecutor.submit(worker);
	            // get blocks the calling thread until the worker finishes, so the call stays
	            // synchronous for ActionScript; a controller exception arrives wrapped in
	            // ExecutionException and is caught below.
	            final String result = controllerMethodFuture.get();
                freObject = FREObject.newObject(result);
            } catch (final Exception e) {
                // Any failure, including an uninitialised controller or an interrupted wait, is
                // returned as an AmazonError JSON string rather than thrown to the runtime.
                freObject = createFREObjectFromString(GSON.toJson(
                    new AmazonError(e)));
            }
            return freObject;
        }
    }

    /**
     * Passes its single string argument to the controller's purchase method and returns the
     * controller's string result.
     */
    private class PurchaseFunction implements FREFunction {
        @Override
        public FREObject call(final FREContext context, final FREObject[] args) {
            FREObject freObject;
            try {
		        // The argument is read before submitting, on the runtime thread, because FREObject
		        // access from the pool thread would throw FREWrongThreadException; no arguments or
		        // a null first argument ends in the catch block.
		        final String input = args[0].getAsString();
                final Callable<String> worker = new Callable<String>() {
	                @Override
	                public String call() {
	                    return controller.purchase(input);
	                }
	            };
		        final Future<String> controllerMethodFuture =
	                controllerMethodExecutor.submit(worker);
	            final String result = controllerMethodFuture.get();
                freObject = FREObject.newObject(result);
            } catch (final Exception e) {
                freObject = createFREObjectFromString(GSON.toJson(
                    new AmazonError(e)));
            }
            return freObject;
        }
    }

    /**
     * Same flow as PurchaseFunction, forwarding the first argument to getProductData.
     */
    private class GetProductDataFunction implements FREFunction {
        @Override
        public FREObject call(final FREContext context, final FREObject[] args) {
            FREObject freObject;
            try {
				final String input = args[0].getAsString();
                final Callable<String> worker = new Callable<String>() {
	                @Override
	                public String call() {
	                    return controller.getProductData(input);
	                }
	            };
		        final Future<String> controllerMethodFuture =
	                controllerMethodExecutor.submit(worker);
	            final String result = controllerMethodFuture.get();
                freObject = FREObject.newObject(result);
            } catch (final Exception e) {
                freObject = createFREObjectFromString(GSON.toJson(
                    new AmazonError(e)));
            }
            return freObject;
        }
    }

    /**
     * Same flow as PurchaseFunction, forwarding the first argument to getPurchaseUpdates.
     */
    private class GetPurchaseUpdatesFunction implements FREFunction {
        @Override
        public FREObject call(final FREContext context, final FREObject[] args) {
            FREObject freObject;
            try {
				final String input = args[0].getAsString();
                final Callable<String> worker = new Callable<String>() {
	                @Override
	                public String call() {
	                    return controller.getPurchaseUpdates(input);
	                }
	            };
		        final Future<String> controllerMethodFuture =
	                controllerMethodExecutor.submit(worker);
	            final String result = controllerMethodFuture.get();
                freObject = FREObject.newObject(result);
            } catch (final Exception e) {
                freObject = createFREObjectFromString(GSON.toJson(
                    new AmazonError(e)));
            }
            return freObject;
        }
    }

    /**
     * Same flow for notifyFulfillment; the controller's version returns a string, which is passed
     * back like the others.
     */
    private class NotifyFulfillmentFunction implements FREFunction {
        @Override
        public FREObject call(final FREContext context, final FREObject[] args) {
            FREObject freObject;
            try {
		        final String input = args[0].getAsString();
                final Callable<String> worker = new Callable<String>() {
	                @Override
	                public String call() {
	                    return controller.notifyFulfillment(input);
	                }
	            };
		        final Future<String> controllerMethodFuture =
	                controllerMethodExecutor.submit(worker);
	            final String result = controllerMethodFuture.get();
                freObject = FREObject.newObject(result);
            } catch (final Exception e) {
                freObject = createFREObjectFromString(GSON.toJson(
                    new AmazonError(e)));
            }
            return freObject;
        }
    }

    /**
     * Supplies the controller, through AndroidResources, with the Activity this AIR context is
     * attached to.
     */
    @Override
    public Activity getCurrentAndroidActivity() {
        return getActivity();
    }

    /**
     * Identifies AIR as the hosting cross-platform tool.
     */
    @Override
    public CrossPlatformTool getCrossPlatformTool() {
        return CrossPlatformTool.AIR;
    }
}
