/*
 * Callback taking a position, a type string and a Category_id.
 */
package com.jalvivik.photoeffect.helper;

public interface InterstitialAdView {
    void position(int position,String type,String Category_id);
}
