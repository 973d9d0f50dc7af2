/*
 * Runs SplashActivity.getCommonData directly, with a chosen date and path, on a splash created
 * with no network. It checks how coupons, spins, video count, share count, the past date and the
 * daily bonus change on a first run, on a later day on each path, and on the same day. Several
 * calls in one test share the same preferences, so an earlier call sets the past date that a later
 * one compares with.
 */
package com.jalvivik.photoeffect.activity

import android.content.Context
import android.net.ConnectivityManager
import com.jalvivik.photoeffect.preference.ViewLocalStorage
import com.jalvivik.photoeffect.storeRouted
import com.jalvivik.photoeffect.preference.ViewSharedPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The daily reset of SplashActivity.getCommonData, run on a splash that sent no request. */
@RunWith(RobolectricTestRunner::class)
class DailyResetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reads the same stored values the splash writes, so the tests can set the inputs and check
     * the results.
     */
    private val storage = ViewLocalStorage(app)
    private val pref = ViewSharedPref(app)

    /**
     * The network is cut so that create() sends no request. Only onCreate runs, then dateToday is
     * replaced before getCommonData is called by hand.
     */
    private fun reset(today: String, path: String) {
        assertTrue(storeRouted)
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        splash.dateToday = today
        splash.getCommonData(path)
    }

    @Test
    fun firstRunFillsTheCountersAndStoresTheDate() {
        pref.setTotal_creatch(20)
        pref.setvideo_earning(7)
        // On a first run, coupons and spins take total_creatch (20), the video count takes
        // video_earning (7), the share count starts at 0, and the date, dateCheck and the daily
        // bonus are set.
        reset("12/18/2026", "right")
        assertEquals(20, storage.getcoupan())
        assertEquals(20, storage.gettotalSpin())
        assertEquals(7, storage.getvideocount())
        assertEquals(0, storage.getSharePlusCount())
        assertEquals("12/18/2026", storage.getpastdate())
        assertTrue(storage.isdateCheck())
        assertTrue(pref.getdailyBonus())
    }

    @Test
    fun laterDayRefillsAndMovesThePastDateOn() {
        // The first call stores the earlier day. On the next day, a coupon count of 1 is refilled
        // to 20, a share count of 4 drops to 0, and the past date moves on.
        reset("12/17/2026", "right")
        storage.setcoupan(1)
        storage.setSharePlusCount(4)
        pref.setTotal_creatch(20)
        reset("12/18/2026", "right")
        assertEquals(20, storage.getcoupan())
        assertEquals(0, storage.getSharePlusCount())
        assertEquals("12/18/2026", storage.getpastdate())
    }

    @Test
    fun laterDayOnTheErrorPathSetsTheScratchTotalTo13() {
        // On the error path, a later day sets both the scratch total and the spin count to 13.
        reset("12/17/2026", "error")
        reset("12/18/2026", "error")
        assertEquals(13, pref.getTotal_creatch())
        assertEquals(13, storage.gettotalSpin())
    }

    @Test
    fun sameDayLeavesTheCounters() {
        reset("12/18/2026", "right")
        storage.setcoupan(1)
        pref.setDailyBonus(false)
        // On the same day no refill happens: the coupon stays at 1 and the bonus stays false,
        // while the scratch total reads 10 after the error-path call.
        reset("12/18/2026", "error")
        assertEquals(1, storage.getcoupan())
        assertEquals(10, pref.getTotal_creatch())
        assertFalse(pref.getdailyBonus())
    }
}
