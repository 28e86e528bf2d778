// Stand-in for the AIR/CPT bridge library: an exception as Gson-serialisable type and message.
package com.amazon.cptplugins.exceptions.jsonutils;

public class AmazonError {
    private final String type;
    private final String message;

    public AmazonError(final Exception e) {
        this.type = e.getClass().getName();
        this.message = e.getMessage();
    }
}
