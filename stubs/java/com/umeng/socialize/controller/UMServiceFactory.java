// Stand-in for the Umeng share SDK (com.umeng.socialize.controller.UMServiceFactory): hands out the
// share service for a descriptor and keeps the platforms that were added to the SDK.
package com.umeng.socialize.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMServiceFactory {
    private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();
    private static final List<String> addedPlatforms = new ArrayList<String>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new UMSocialService(descriptor);
            services.put(descriptor, service);
        }
        return service;
    }

    /** Called by the platform handlers' addToSocialSDK(). */
    public static synchronized void addPlatform(String platform) {
        if (!addedPlatforms.contains(platform)) {
            addedPlatforms.add(platform);
        }
    }
}
