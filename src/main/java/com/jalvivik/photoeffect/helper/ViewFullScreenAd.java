/*
 * Callback that receives a single boolean status for full-screen ads.
 */
package com.jalvivik.photoeffect.helper;

public interface ViewFullScreenAd {
    void fullscreen(boolean status);
}
