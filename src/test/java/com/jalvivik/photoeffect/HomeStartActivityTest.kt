/*
 * Robolectric tests of the home screen under each ad network. Each test sets the static ad
 * settings of StatusThirdParty before it builds the activity, because those settings are read when
 * the ad calls run. The tests cover the native ad on the screen and in the exit dialog, the single
 * interstitial callback, the calculator, share and rate buttons, and both answers of the back
 * dialog.
 */
package com.jalvivik.photoeffect

import android.content.Intent
import android.content.pm.ResolveInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.jalvivik.photoeffect.activity.HomeStartActivity
import com.jalvivik.photoeffect.activity.MainActivity
import com.jalvivik.photoeffect.helper.InterstitialAdView
import com.jalvivik.photoeffect.helper.StatusThirdParty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeStartActivityTest {
    /**
     * The static fields must be set before setup(), because setup runs create, start and resume,
     * and the native ad load starts during them.
     */
    private fun home(network: String): HomeStartActivity {
        StatusThirdParty.ads_display = network
        StatusThirdParty.admobnativeAds_id = "g-native"
        StatusThirdParty.FacebooknativeAds_id = "fb-native"
        return Robolectric.buildActivity(HomeStartActivity::class.java).setup().get()
    }

    /**
     * Fails unless the container holds exactly one view. An AdMob ad arrives as a
     * UnifiedNativeAdView, whose body TextView carries the text, and any other child is read as a
     * TextView.
     */
    private fun adText(container: LinearLayout): String {
        assertEquals(1, container.childCount)
        val ad = container.getChildAt(0)
        return if (ad is UnifiedNativeAdView) ad.findViewById<TextView>(R.id.ad_body).text.toString() else (ad as TextView).text.toString()
    }

    @Test
    fun nativeAdOfEachNetworkFillsTheHomeScreen() {
        assertEquals("Google native ad g-native", adText(home("Google").findViewById(R.id.linear_nativeview)))
        // Only the ending is fixed for Audience Network, so any prefix the rendered view adds is
        // allowed.
        assertTrue(adText(home("Facebook").findViewById(R.id.linear_nativeview)).endsWith("native ad fb-native"))
    }

    @Test
    fun interstitialCallsBackOnceWithTheSameValues() {
        for (network in listOf("Google", "Facebook")) {
            StatusThirdParty.ads_display = network
            val calls = mutableListOf<String>()
            // Built without setup, since StatusThirdParty needs only an Activity instance and not
            // a running lifecycle.
            val activity = Robolectric.buildActivity(HomeStartActivity::class.java).get()
            StatusThirdParty(activity, InterstitialAdView { position, type, id -> calls.add("$position $type $id") })
                .ShowInterAds(3, "iv_splash", "7", true)
            // A single entry proves the listener fires once per ShowInterAds call on each network,
            // with position, type and id passed through unchanged.
            assertEquals(listOf("3 iv_splash 7"), calls)
        }
    }

    @Test
    fun calculatorOpensAfterTheInterstitial() {
        val home = home("Google")
        home.findViewById<LinearLayout>(R.id.lly_calc).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun shareSendsTheAppText() {
        val home = home("Facebook")
        home.findViewById<LinearLayout>(R.id.lly_share).performClick()
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Cash Calculator"))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.jalvivik.photoeffect"))
    }

    @Test
    fun rateOpensTheMarketOrToastsWithoutAStore() {
        val home = home("Facebook")
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, which
        // drives the rate button into its toast branch.
        shadowOf(home.application).checkActivities(true)
        home.findViewById<LinearLayout>(R.id.lly_rate).performClick()
        // Matched exactly, leading space included.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast())

        val market = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.jalvivik.photoeffect"))
        // Registers an activity for the market intent, so the second click finds a handler and
        // starts it instead of showing the toast.
        shadowOf(home.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "store"; name = "Store" }
        })
        home.findViewById<LinearLayout>(R.id.lly_rate).performClick()
        assertEquals(market.dataString, shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun backOpensTheExitDialogWithItsAd() {
        val home = home("Google")
        // The home field is captured before back is pressed; assertSame shows that opening the
        // exit dialog leaves the screen's own ad object in place.
        val shown = home.unifynativeAd
        home.onBackPressed()
        assertSame("the home screen keeps its ad", shown, home.unifynativeAd)
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("Google native ad g-native", adText(dialog.findViewById(R.id.linear_nativeview)))
        // No only closes the dialog, while Yes on a fresh dialog finishes the activity.
        dialog.findViewById<TextView>(R.id.btn_no).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)

        home.onBackPressed()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.btn_yes).performClick()
        assertTrue(home.isFinishing)
    }
}
