/*
 * AIR extension entry point: each createContext call returns a new
 * IapSdkCptServiceExtensionContext whatever the type; initialize and dispose do nothing.
 */
package com.amazon.device.iap.cpt;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class IapSdkCptServiceExtension implements FREExtension {

	public void initialize() {}

    public FREContext createContext(String contextType) {
        return new IapSdkCptServiceExtensionContext();
    }

	public void dispose() {}
}
