/*
 * Shows banner, interstitial and native ads through either AdMob or Audience Network, choosing the
 * network on each call by comparing the shared static ads_display with "Google". The static id
 * fields belong to the class, not to an instance, and this class reads them only inside its ad
 * methods, so they must hold their values before an ad call starts. Interstitial outcomes go back
 * through the InterstitialAdView given to the constructor. Native loads report to a
 * NativeAdViewInter, after which the caller fetches the stored ad with shownativeads or
 * showfbnativead and puts it on screen. Each instance keeps at most one native ad of each network,
 * and every later load replaces it.
 */
package com.jalvivik.photoeffect.helper;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalvivik.photoeffect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's ad helper: banners, interstitials and native ads of the network that ads_display names,
 * "Google" for AdMob and any other value for Audience Network.
 */
public class StatusThirdParty {
    /**
     * Static and public, so one assignment serves every instance; a null, or any value other than
     * exactly "Google" with that case, sends ad calls to the Audience Network branch.
     */
    public static String ads_display;
    public static String dolarrate;
    /**
     * The banner, interstitial and native AdMob ids are read only when showbannerads, ShowInterAds
     * or getcallnativeadsload builds its ad, so a later change applies from the next call on.
     */
    public static String admobbannerAds_id;
    public static String admobinstrialAds_id;
    public static String admobnativeAds_id;
    public static String admobvideoadAds_id;
    /**
     * The Audience Network ids are read the same way, and only on the non-Google branch.
     */
    public static String FacebookbannerAds_id;
    public static String FacebookinstrialAds_id;
    public static String FacebooknativeAds_id;
    public static String FacebookvideoadAds_id;

    private final Activity activity;
    /**
     * ShowInterAds calls this on close or failure, so interstitials need the two-argument
     * constructor; the one-argument form leaves it null.
     */
    private final InterstitialAdView interstitialAdView;
    /**
     * Holds the latest AdMob native ad; it is cleared before each add, so it never holds more than
     * one.
     */
    private final List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * Null until an Audience Network native ad loads, then replaced by each later load.
     */
    private NativeAd fbNativeAd;

    public StatusThirdParty(Activity activity, InterstitialAdView interstitialAdView) {
        this.activity = activity;
        this.interstitialAdView = interstitialAdView;
    }

    public StatusThirdParty(Activity activity) {
        this(activity, null);
    }

    /**
     * The constant comes first, so a null ads_display gives false instead of throwing and selects
     * Audience Network.
     */
    private static boolean isGoogle() {
        return "Google".equals(ads_display);
    }

    /**
     * Static, so it needs only the activity. Clearing the translucent flag and asking the window
     * to draw system bar backgrounds let setStatusBarColor take effect; without those two flag
     * steps the colour would not show.
     */
    public static void setStatusBarGradiantsplash(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * The ad view joins the container before it loads, so each call adds one more child and should
     * run once per container. The AdMob banner gets its unit id from a setter, while the Audience
     * Network banner gets it in the constructor.
     */
    public void showbannerads(LinearLayout container) {
        if (isGoogle()) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(admobbannerAds_id);
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, FacebookbannerAds_id,
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            container.addView(adView);
            adView.loadAd();
        }
    }

    /**
     * Shows an interstitial; once it closes, or when none can be shown, the callback gets the same
     * three values.
     */
    public void ShowInterAds(final int position, final String type, final String id, boolean flag) {
        // Each call builds and loads a new interstitial with no preloading, and the load callback
        // shows it, so the ad appears as soon as it arrives.
        if (isGoogle()) {
            final InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(admobinstrialAds_id);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                    // Close and load failure both forward the same position, type and id, so the
                    // caller's next step runs whether or not an ad was seen.
                    interstitialAdView.position(position, type, id);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    interstitialAdView.position(position, type, id);
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            // Mirrors the AdMob branch: dismissal plays the part of close, and onError the part of
            // load failure.
            final com.facebook.ads.InterstitialAd interstitialAd =
                    new com.facebook.ads.InterstitialAd(activity, FacebookinstrialAds_id);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    interstitialAdView.position(position, type, id);
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    interstitialAdView.position(position, type, id);
                }
            });
            interstitialAd.loadAd();
        }
    }

    /**
     * The listener gets true plus "google" or "facebook", which names the getter that now holds
     * the ad. On an Audience Network error it is not called at all, and the AdMob branch registers
     * no failure listener.
     */
    public void getcallnativeadsload(Activity activity, final NativeAdViewInter nativeAdViewInter) {
        if (isGoogle()) {
            new AdLoader.Builder(activity, admobnativeAds_id)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                            // Clearing before the add keeps only the newest ad, so after any load
                            // shownativeads returns a list of size one.
                            nativeAds.clear();
                            nativeAds.add(ad);
                            nativeAdViewInter.nativeloadads(true, "google");
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } else {
            final NativeAd nativeAd = new NativeAd(activity, FacebooknativeAds_id);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // Set only inside onAdLoaded, so showfbnativead returns either a loaded ad or
                    // null.
                    fbNativeAd = nativeAd;
                    nativeAdViewInter.nativeloadads(true, "facebook");
                }

                @Override
                public void onError(Ad ad, AdError error) {
                }
            });
            nativeAd.loadAd();
        }
    }

    /**
     * Returns the field itself, not a copy, so a later load changes the list the caller already
     * holds.
     */
    public List<UnifiedNativeAd> shownativeads() {
        return nativeAds;
    }

    public NativeAd showfbnativead() {
        return fbNativeAd;
    }

    /**
     * Empties the container first, so repeated calls leave a single ad. It renders fbNativeAd, so
     * call it only after the "facebook" callback.
     */
    public void ShowFbNativeAd(Activity activity, LinearLayout container) {
        container.removeAllViews();
        container.addView(NativeAdView.render(activity, fbNativeAd));
    }

    /**
     * The layout behind adView must contain ad_headline and ad_body TextViews. Both views are
     * registered before setNativeAd, so the ad is bound with its asset views already known.
     */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setNativeAd(nativeAd);
    }
}
