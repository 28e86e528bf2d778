// Stand-in for the AIR/CPT bridge library: the response to one caller's asynchronous request.
package com.amazon.cptplugins.concurrent;

public class CallbackResult<T> {
    private String callerId;
    private T response;

    public String getCallerId() {
        return callerId;
    }

    public T getResponse() {
        return response;
    }
}
