/*
 * Keeps state shared across screens in companion fields: the finished bitmap, the saved file path
 * and a photo name. It also builds and launches a share intent for that file. shareImageDialog
 * turns the path into a content URI through FileProvider and attaches a message that getShareText
 * builds from a randomly chosen opener. It then narrows the intent to a package matching a prefix
 * when one resolves, and opens a chooser. The lateinit fields must be assigned before they are
 * read, or the read throws.
 */
package com.jalvivik.photoeffect.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.FileProvider
import com.jalvivik.photoeffect.R
import java.io.File

class Glob {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var finalsaveBitmap: Bitmap
        lateinit var shareuri: String
        var photo_name = ""


        @JvmStatic
        fun shareImageDialog(
            context: Activity, mediaPath: String,
            photo_name: String, package_name: String
        ) {
            try {
                val app_link =
                    "https://play.google.com/store/apps/details?id=" + context.packageName
                // The path must lie where the "<package>.provider" FileProvider is configured to
                // serve; otherwise getUriForFile throws IllegalArgumentException, which the catch
                // below only logs.
                val file = File(mediaPath)
                val uri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    file
                )
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "" + getShareText(context, app_link)
                )
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "" + context.getString(R.string.app_name)
                )
                intent.type = "image/*"
                // Lets the app that receives the intent read the content URI without holding
                // storage permission itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                filterByPackageName(context, intent, package_name)

                // Request code 108 tags the chooser's result when it comes back to context's
                // onActivityResult.
                context.startActivityForResult(
                    Intent.createChooser(
                        intent,
                        "Share image by..."
                    ), 108
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Takes the first match in queryIntentActivities order; the prefix is compared as given
         * against the lowercased package name.
         */
        fun filterByPackageName(context: Context, intent: Intent, prefix: String) {
            val pm = context.packageManager
            val matches = pm.queryIntentActivities(intent, 0)
            for (info in matches) {
                Log.e("packageName:", "" + info.activityInfo.packageName.toLowerCase())
                if (info.activityInfo.packageName.toLowerCase().startsWith(prefix)) {
                    intent.setPackage(info.activityInfo.packageName)
                    return
                }
            }
        }

        /**
         * Returns an int in min..max inclusive; with min=0, max=3 and r=0.6, floor(0 + 0.6*4) =
         * floor(2.4) = 2.
         */
        fun random(min: Int, max: Int): Int {
            // Flooring min + r*(max-min+1) with r in [0,1) gives each of min..max alike; the clamp
            // keeps the result at most max.
            return Math.floor(min + Math.random() * (max - min + 1)).toInt().let {
                if (it < max) {
                    it
                } else {
                    max
                }
            }
        }

        /**
         * Yields, for example, A beautiful application of "<app name>" download from the following
         * link:, then a newline and appLink.
         */
        fun getShareText(context: Context, appLink: String): String? {
            return (getRandomStartText() + " application of " + '"'
                    + context.getString(R.string.app_name) + '"'
                    + " download from the following link: " + '\n'
                    + appLink)
        }

        fun getRandomStartText(): String {
            var str_start = "A beautiful";
            try {
                val start_text = arrayOf<String>(
                    "A beautiful",
                    "Cool",
                    "An Awesome",
                    "The best"
                )
                // random(0, 3) yields an index in 0..3, so any of the four openers can be picked;
                // "A beautiful" remains only if this throws.
                str_start = start_text.get(random(0, start_text.size - 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return str_start
        }
    }

}
