// Stand-in for the Audience Network SDK, which is not served here: no network, a plain test ad at once.
package com.facebook.ads;

import android.content.Context;

public final class NativeAd implements Ad {
    final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }
}
