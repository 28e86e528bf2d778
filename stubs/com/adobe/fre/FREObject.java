// Stand-in for the Adobe AIR runtime's Java API: an ActionScript value, here only a string.
package com.adobe.fre;

public class FREObject {
    private final String value;

    private FREObject(final String value) {
        this.value = value;
    }

    public static FREObject newObject(final String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public String getAsString() {
        return value;
    }
}
