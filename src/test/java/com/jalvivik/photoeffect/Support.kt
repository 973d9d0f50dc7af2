package com.jalvivik.photoeffect

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.time.Duration

/** The settings stand-in that .ci/run starts; the app reaches it through the settings.url setting. */
val server: String = System.getProperty("settings.url").substringBefore("/APIGetData.php")

/** The store's https address is sent to the stand-in server, in the tests alone (once a JVM). */
val storeRouted: Boolean by lazy {
    URL.setURLStreamHandlerFactory { protocol ->
        if (protocol != "https") null else object : URLStreamHandler() {
            override fun openConnection(url: URL): URLConnection = URL(server + url.file).openConnection()
        }
    }
    true
}

/** Runs the main looper, its clock included, until the condition holds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** Waits until the activity starts another and returns that intent. */
fun nextStarted(activity: Activity): Intent {
    var intent: Intent? = null
    waitFor {
        intent = shadowOf(activity).nextStartedActivity
        intent != null
    }
    return intent!!
}
