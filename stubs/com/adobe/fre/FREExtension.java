// Stand-in for the Adobe AIR runtime's Java API: the interface of the class AIR loads.
package com.adobe.fre;

public interface FREExtension {
    void initialize();
    FREContext createContext(String contextType);
    void dispose();
}
