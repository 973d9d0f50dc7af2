// Stand-in for the Audience Network SDK, which is not served here: no network, a plain test ad at once.
package com.facebook.ads;

import android.app.Application;
import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    /** The SDK runs its ads in a process of their own, named with this suffix. */
    public static boolean isInAdsProcess(Context context) {
        return Application.getProcessName().endsWith(":adnw");
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
