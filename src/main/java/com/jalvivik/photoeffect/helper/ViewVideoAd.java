/*
 * Callback for video-ad clicks that receives one string parameter named from.
 */
package com.jalvivik.photoeffect.helper;

public interface ViewVideoAd {
    void videoAdClick(String from);
}
