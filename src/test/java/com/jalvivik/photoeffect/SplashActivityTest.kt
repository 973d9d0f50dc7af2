package com.jalvivik.photoeffect

import org.robolectric.RuntimeEnvironment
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
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun startStoresTheSettingsAndOpensHome() {
        assertTrue(storeRouted)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(HomeStartActivity::class.java.name, nextStarted(splash).component!!.className)

        val app = RuntimeEnvironment.getApplication()
        assertTrue(AudienceNetworkAds.isInitialized(app))
        val pref = ViewSharedPref(app)
        assertEquals("ca-app-pub-test/banner", pref.admobBanner)
        assertEquals(20, pref.total_creatch)
        assertEquals("Google", StatusThirdParty.ads_display)
        assertEquals("fb-test-native", StatusThirdParty.FacebooknativeAds_id)
        assertEquals(SimpleDateFormat("MM/dd/yyyy").format(Date()), ViewLocalStorage(app).currentDate)
        assertTrue(splash.isFinishing)
    }
}
