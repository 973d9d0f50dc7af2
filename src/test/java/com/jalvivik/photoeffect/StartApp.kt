package com.jalvivik.photoeffect

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalvivik.photoeffect.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start, no test: Robolectric as the Android host runs the launcher activity against the settings
 * stand-in, follows the splash to the screen it opens and prints what that screen shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = nextStarted(splash)
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        println("Screen: " + screen.javaClass.simpleName)
        print(screen.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        if (view is TextView && view.text.isNotEmpty()) println(indent + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
