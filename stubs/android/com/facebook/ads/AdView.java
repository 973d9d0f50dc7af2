// Stand-in for the Audience Network SDK, which is not served here: no network, a plain test ad at once.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        setText("Test Ad: Audience Network banner " + placementId);
    }
}
