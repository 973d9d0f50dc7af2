package com.jalvivik.photoeffect.helper;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Application subclass, so it only runs if the manifest names it as the application class.
 */
public class ViewApplication extends Application {

    /**
     * Set in onCreate, so it stays null until the application has been created.
     */
    public static ViewApplication myapp;

    @Override
    public void onCreate() {
        super.onCreate();
        myapp = this;

        // Skip Audience Network setup in its own ads process
        if (!AudienceNetworkAds.isInAdsProcess(this)) {
            AudienceNetworkAds.initialize(this);
        }

    }


}
