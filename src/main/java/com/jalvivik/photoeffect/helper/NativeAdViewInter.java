/*
 * Callback reporting a boolean status together with an ad type string.
 */
package com.jalvivik.photoeffect.helper;

public interface NativeAdViewInter {
    void nativeloadads(boolean status,String adtype);

}
