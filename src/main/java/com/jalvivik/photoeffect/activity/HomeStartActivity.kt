/*
 * Runs a full-screen home screen with share, rate and continue buttons, and a native ad slot.
 * onCreate builds one StatusThirdParty around the interstitialAdView callback, and that shared
 * instance then serves the native ads, the continue button and the exit dialog. Continuing hands
 * control to StatusThirdParty.ShowInterAds, and the only way this class starts MainActivity is
 * through that callback's position method. Pressing back opens an exit dialog that loads its own
 * native ad and closes the app's task activities on Yes. goToNext and onBackPressed dereference
 * statusThirdParty with !!, so they depend on onCreate having assigned it.
 */
package com.jalvivik.photoeffect.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.jalvivik.photoeffect.R
import com.jalvivik.photoeffect.helper.InterstitialAdView
import com.jalvivik.photoeffect.helper.NativeAdViewInter
import com.jalvivik.photoeffect.helper.StatusThirdParty

import libs.mjn.prettydialog.PrettyDialog

class HomeStartActivity : AppCompatActivity() {
    private var statusThirdParty: StatusThirdParty? = null
    /**
     * Is given to StatusThirdParty in onCreate, and opens MainActivity whatever position, type or
     * extra it receives.
     */
    var interstitialAdView: InterstitialAdView = object : InterstitialAdView {
        override fun position(position: Int, type: String?, extra: String?) {
            startActivity(Intent(this@HomeStartActivity, MainActivity::class.java))
        }
    }
    var linear_nativeview: LinearLayout? = null
    var nativeAdViewInter: NativeAdViewInter? = null
    var unifynativeAd: UnifiedNativeAd? = null
    /**
     * Holds the exit dialog's Google ad apart from unifynativeAd, so refilling one slot never
     * destroys the ad shown in the other.
     */
    var exitNativeAd: UnifiedNativeAd? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_starthome)
        findViewById<LinearLayout>(R.id.lly_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Appshare()
            }
        })
        findViewById<LinearLayout>(R.id.lly_rate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                RateApp()
            }
        })
        findViewById<LinearLayout>(R.id.lly_calc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                goToNext()
            }
        })
        linear_nativeview = findViewById(R.id.linear_nativeview)
        statusThirdParty = StatusThirdParty(this, interstitialAdView)
        val inter = object : NativeAdViewInter {
            // For "facebook", the ad is drawn by StatusThirdParty if showfbnativead returns
            // non-null. For "google", the first entry of shownativeads is used. Any other type, or
            // an empty list, leaves the container untouched.
            override fun nativeloadads(load: Boolean, type: String) {
                if (type == "facebook") {
                    if (statusThirdParty != null && statusThirdParty!!.showfbnativead() != null) {
                        statusThirdParty!!.ShowFbNativeAd(this@HomeStartActivity, linear_nativeview)
                    }
                } else if (type == "google" && statusThirdParty != null && statusThirdParty!!.shownativeads().size > 0) {
                    // Destroys the previous home ad before it is replaced, so only the newest one
                    // stays referenced.
                    if (unifynativeAd != null) {
                        unifynativeAd!!.destroy()
                    }
                    unifynativeAd = statusThirdParty!!.shownativeads()[0]
                    // Inflates with no parent. Clearing the container below removes the older ad
                    // view before the new one is added.
                    val unifiedNativeAdView: UnifiedNativeAdView = this@HomeStartActivity.getLayoutInflater()
                        .inflate(R.layout.view_ad_native, null) as UnifiedNativeAdView
                    statusThirdParty!!.populateUnifiedNativeAdView(unifynativeAd,unifiedNativeAdView)
                    linear_nativeview!!.removeAllViews()
                    linear_nativeview!!.addView(unifiedNativeAdView)
                }
            }
        }
        statusThirdParty!!.getcallnativeadsload(this, inter)
    }

    private fun goToNext() {
        // Shows the interstitial with position 0 and empty type and extra strings. Navigation then
        // continues only through the interstitialAdView callback.
        statusThirdParty!!.ShowInterAds(0, "", "", true)
    }

    private fun RateApp() {
        try {
            // Opens the store page for this app's own package id. If no app handles the market
            // scheme, the exception is caught and a toast is shown.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
        }

    }

    private fun Appshare() {
        val intent = Intent(Intent.ACTION_SEND)
        // The share text is the app name, followed by fixed text and a store link ending in this
        // package's id.
        intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.app_name) + "It's good app For Calculation, download from Following link:\n https://play.google.com/store/apps/details?id=" + packageName)
        intent.setType("text/plain")
        startActivity(intent)
    }

    /**
     * Replaces the default back behaviour, so the activity closes only through the dialog's Yes
     * button.
     */
    override fun onBackPressed() {
        val pDialog = PrettyDialog(this)
        pDialog.setContentView(R.layout.alert_exit)
        val btn_yes: TextView? = pDialog.findViewById<TextView>(R.id.btn_yes)
        val btn_no: TextView? = pDialog.findViewById<TextView>(R.id.btn_no)
        val textView: TextView? = pDialog.findViewById<TextView>(R.id.tv_exit)
        textView!!.setText("Click Yes To Exit App.!! \ud83d\ude4b")
        // The !! requires the alert_exit layout to contain this container, and it also needs
        // btn_yes, btn_no and tv_exit.
        val li_nativead_layout = pDialog.findViewById<LinearLayout>(R.id.linear_nativeview)!!
        // Each back press builds a new dialog and listener, which loads an ad into that dialog's
        // own container. That ad is held in exitNativeAd, so the home screen's ad stays alive.
        nativeAdViewInter = object : NativeAdViewInter {
            override fun nativeloadads(load: Boolean, type: String?) {
                if (type == "facebook") {
                    if (statusThirdParty != null && statusThirdParty!!.showfbnativead() != null) {
                        statusThirdParty!!.ShowFbNativeAd(this@HomeStartActivity, li_nativead_layout)
                    }
                } else if (type == "google" && statusThirdParty != null && statusThirdParty!!.shownativeads().size > 0) {
                    // Destroys the ad from an earlier exit dialog before it is replaced.
                    if (exitNativeAd != null) {
                        exitNativeAd!!.destroy()
                    }
                    exitNativeAd = statusThirdParty!!.shownativeads()[0]
                    val unifiedNativeAdView: UnifiedNativeAdView = this@HomeStartActivity.getLayoutInflater()
                        .inflate(R.layout.view_ad_native, null) as UnifiedNativeAdView
                    statusThirdParty!!.populateUnifiedNativeAdView(exitNativeAd,unifiedNativeAdView)
                    li_nativead_layout.removeAllViews()
                    li_nativead_layout.addView(unifiedNativeAdView)
                }
            }
        }
        // Starts loading the ad before the dialog is shown, and the listener fills the container
        // whenever a load reports back.
        statusThirdParty!!.getcallnativeadsload(this, nativeAdViewInter)
        btn_yes!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                pDialog.dismiss()
                // Dismisses the dialog, then finishes this activity and every activity below it in
                // the task that shares its affinity.
                finishAffinity()
            }
        })
        btn_no!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only closes the dialog. The next back press builds a fresh dialog and starts a
                // fresh ad load.
                pDialog.dismiss()
            }
        })
        pDialog.show()
    }
}
