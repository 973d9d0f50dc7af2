/*
 * Robolectric tests of the splash screen against the settings server. They check that settings are
 * stored and copied into the StatusThirdParty statics, and that home opens in the end. Other cases
 * cover an unreachable server, no network with retry, an update prompt that depends on the
 * installed version, and answers the app cannot use. Subclasses that override getPackageName make
 * the server give different answers to the same activity.
 */
package com.jalvivik.photoeffect

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.TextView
import com.facebook.ads.AudienceNetworkAds
import com.jalvivik.photoeffect.activity.HomeStartActivity
import com.jalvivik.photoeffect.activity.SplashActivity
import com.jalvivik.photoeffect.helper.StatusThirdParty
import com.jalvivik.photoeffect.preference.ViewLocalStorage
import com.jalvivik.photoeffect.preference.ViewSharedPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reading storeRouted installs the https handler, once per JVM, before any splash runs, so
     * store lookups reach the settings server.
     */
    private fun launch(splash: Class<out SplashActivity> = SplashActivity::class.java): SplashActivity {
        assertTrue(storeRouted)
        return Robolectric.buildActivity(splash).setup().get()
    }

    /**
     * nextStarted pumps the main looper until a start appears, because the splash opens home only
     * after its asynchronous work.
     */
    private fun assertOpensHome(splash: SplashActivity) =
        assertEquals(HomeStartActivity::class.java.name, nextStarted(splash).component!!.className)

    @Test
    fun startStoresTheSettingsAndOpensHome() {
        val splash = launch()
        assertOpensHome(splash)
        assertTrue(AudienceNetworkAds.isInitialized(app))
        val pref = ViewSharedPref(app)
        // The server's answer lands both in ViewSharedPref and in the static ad fields, and the
        // current date is stored in the MM/dd/yyyy format.
        assertEquals("ca-app-pub-test/banner", pref.admobBanner)
        assertEquals(20, pref.total_creatch)
        assertEquals(40, pref.coinRate)
        assertEquals("Google", StatusThirdParty.ads_display)
        assertEquals("fb-test-native", StatusThirdParty.FacebooknativeAds_id)
        assertEquals("ca-app-pub-test/interstitial", StatusThirdParty.admobinstrialAds_id)
        assertEquals(SimpleDateFormat("MM/dd/yyyy").format(Date()), ViewLocalStorage(app).currentDate)
    }

    @Test
    fun serverDownGoesHomeOnTheStoredSettings() {
        // A stored banner id is set first, to show that the fallback path reads stored settings.
        ViewSharedPref(app).setAdmobBanner("stored-banner")
        val settingsUrl = "$server/APIGetData.php"
        // Port 9 on the local host makes the request fail. The finally block restores the address,
        // so later tests reach the server again.
        System.setProperty("settings.url", "http://127.0.0.1:9/APIGetData.php")
        try {
            assertOpensHome(launch())
        } finally {
            System.setProperty("settings.url", settingsUrl)
        }
        // On failure the banner comes from storage, while ads_display and dolarrate take the
        // values asserted here.
        assertEquals("stored-banner", StatusThirdParty.admobbannerAds_id)
        assertEquals("Facebook", StatusThirdParty.ads_display)
        assertEquals("60", StatusThirdParty.dolarrate)
    }

    @Test
    fun noNetworkShowsTheDialogAndRetryTriesAgain() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        // With no active network, two no-network dialogs are left showing, and both are checked
        // for the text.
        shadowOf(manager).setActiveNetworkInfo(null)
        val splash = launch()
        val dialogs = ShadowDialog.getShownDialogs().filter(Dialog::isShowing)
        assertEquals(2, dialogs.size)
        for (dialog in dialogs) {
            assertTrue(dialog.findViewById<TextView>(R.id.tv_exit).text.startsWith("please check your"))
        }
        shadowOf(manager).setActiveNetworkInfo(network)
        // Network is restored first; retry is then clicked on the newest dialog before the older
        // one, which leads home.
        dialogs.reversed().forEach { it.findViewById<TextView>(R.id.tv_save).performClick() }
        assertOpensHome(splash)
    }

    @Test
    fun newerStoreVersionAsksToUpdate() {
        // Installed version 0.9 brings the update prompt. Yes opens the store page and No finishes
        // the splash, while 1.0.1 goes straight home.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9"
        var splash = launch()
        // The prompt appears only after asynchronous work, so the looper is pumped until its
        // button exists.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.btnyes) != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnyes).performClick()
        val market = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=com.jalvivik.photoeffect", market.dataString)

        splash = launch()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.btnno)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnno).performClick()
        assertTrue(splash.isFinishing)

        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.1"
        assertOpensHome(launch())
    }

    /** The settings stand-in has no settings for this package, so its answer has no "data". */
    class UnknownPackageSplash : SplashActivity() {
        override fun getPackageName() = "com.example.unknown"
    }

    /** The stand-in's settings for this package hold a decimal where a whole number belongs. */
    class DecimalCountSplash : SplashActivity() {
        override fun getPackageName() = "com.example.decimal"
    }

    @Test
    fun unusableAnswerShowsTheServerProblemToastAndGoesHome() {
        for (splash in listOf(UnknownPackageSplash::class.java, DecimalCountSplash::class.java)) {
            // Reset so that the latest toast belongs to this launch and not to the one before it.
            ShadowToast.reset()
            assertOpensHome(launch(splash))
            // Matched character for character against the toast text.
            assertEquals("Sever problem Try After some Time", ShadowToast.getTextOfLatestToast())
        }
    }
}
