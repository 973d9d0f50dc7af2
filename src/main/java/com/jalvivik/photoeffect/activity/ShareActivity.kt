/*
 * Shows the finished bitmap from Glob.finalsaveBitmap full screen under a banner ad, and shares
 * the file at Glob.shareuri through Glob.shareImageDialog. Both Glob fields must be set before
 * this screen opens, and leaving it always returns to MainActivity.
 */
package com.jalvivik.photoeffect.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalvivik.photoeffect.R
import com.jalvivik.photoeffect.helper.Glob
import com.jalvivik.photoeffect.helper.StatusThirdParty
import com.jalvivik.photoeffect.helper.TouchImageView

class ShareActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.getWindow()
            .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        setContentView(R.layout.activity_share)

        val lly_banner: LinearLayout = findViewById(R.id.lly_banner)
        StatusThirdParty(this).showbannerads(lly_banner)


        // Glob.finalsaveBitmap is lateinit, so it must be assigned before this activity starts, or
        // reading it here throws.
        findViewById<TouchImageView>(R.id.finalimg).setImageBitmap(Glob.finalsaveBitmap)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.iv_Share_More).setOnClickListener {
            // shareImageDialog catches its own exceptions, so this catch is reached by errors from
            // evaluating its arguments, such as reading Glob.shareuri before it is set.
            try {
                Glob.shareImageDialog(
                    this,
                    Glob.shareuri,
                    Glob.photo_name,
                    packageName
                )
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    "Instagram doesn't installed",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * The back icon routes here too, so both paths start a new MainActivity and finish this one
     * rather than returning to the previous screen.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
