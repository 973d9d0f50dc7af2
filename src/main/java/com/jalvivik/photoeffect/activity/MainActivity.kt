/*
 * Cash denomination calculator screen: the user types note counts for eight denominations, and one
 * shared text watcher recomputes each row's amount, the grand total, the total in words and the
 * note count on every edit. The save button first asks for write permission, then calls
 * StatusThirdParty.ShowInterAds. The interstitialAdView object handed to StatusThirdParty in
 * onCreate does the saving in its position method: it renders root_content to a bitmap, writes it
 * as a PNG to external storage and opens ShareActivity through values stored in Glob.
 * statusThirdParty is lateinit, so it must be set in onCreate before any save click reaches
 * saveImage.
 */
package com.jalvivik.photoeffect.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalvivik.photoeffect.R
import com.jalvivik.photoeffect.helper.Currency
import com.jalvivik.photoeffect.helper.Glob
import com.jalvivik.photoeffect.helper.InterstitialAdView
import com.jalvivik.photoeffect.helper.StatusThirdParty
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MainActivity : AppCompatActivity() {
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult;
     * both places must use this same value.
     */
    internal var REQUEST_WRITE_PERMISSION = 786
    lateinit var statusThirdParty: StatusThirdParty

    /**
     * Callback given to StatusThirdParty; it ignores its position, type and s arguments and always
     * captures and saves the current screen content.
     */
    var interstitialAdView: InterstitialAdView = object : InterstitialAdView {
        override fun position(position: Int, type: String, s: String) {

            // v is the window's root view and is only used to switch its drawing cache on and off;
            // the image itself comes from rootContent.
            val v: View = findViewById<LinearLayout>(R.id.root_content).rootView
            val rootContent: View = findViewById<LinearLayout>(R.id.root_content)
            // The bitmap takes root_content's current laid-out size, so the layout must already be
            // measured; Bitmap.createBitmap throws for a width or height of zero.
            val bitmap: Bitmap = loadBitmapFromView(
                rootContent,
                rootContent.width,
                rootContent.height
            )
            v.isDrawingCacheEnabled = true
            v.isDrawingCacheEnabled = false
            saveToExternalStorage(
                bitmap,
                System.currentTimeMillis().toString()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main)

        val mAdView = findViewById<LinearLayout>(R.id.lly_banner)

        // Must run before any save click, because saveImage reads the lateinit statusThirdParty.
        statusThirdParty = StatusThirdParty(this, interstitialAdView)
        statusThirdParty.showbannerads(mAdView)


        //date and time
        val c: Calendar = Calendar.getInstance()
        val cdate: Date? = c.time
        val txtdate=findViewById<TextView>(R.id.txtdate)
        // Shows today's date as two-digit day, two-digit month and four-digit year, separated by
        // dashes.
        txtdate.text = "Date: " + SimpleDateFormat("dd-MM-yyyy").format(cdate)


        findViewById<Button>(R.id.btnsave)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The click only requests permission; saving continues in
                    // onRequestPermissionsResult on API 23 and up, or straight away below that.
                    requestPermission()
                }
            })

        //notification bar color
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // statusBarColor only takes effect once this flag is added and FLAG_TRANSLUCENT_STATUS is
        // cleared, so this order is needed.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        window.statusBarColor = Color.parseColor("#090908")

        val edit2000 = findViewById<EditText>(R.id.txt2000x)
        // Input starts on the 2000 field, the first row.
        edit2000.requestFocus()

        findViewById<Button>(R.id.btn_clear).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {

                // Each setText(null) fires the shared watcher, so once the last field is cleared
                // the rows are blank, the total reads 0 and the note count reads 0.
                findViewById<EditText>(R.id.txt2000x).setText(null)
                findViewById<EditText>(R.id.txt500x).setText(null)
                findViewById<EditText>(R.id.txt200x).setText(null)
                findViewById<EditText>(R.id.txt100x).setText(null)
                findViewById<EditText>(R.id.txt50x).setText(null)
                findViewById<EditText>(R.id.txt20x).setText(null)
                findViewById<EditText>(R.id.txt10x).setText(null)
                findViewById<EditText>(R.id.edt_5x).setText(null)
                findViewById<EditText>(R.id.txt2000x).requestFocus()

            }

            })







        // One watcher is attached to all eight fields, so any edit recomputes every row from all
        // fields, not just the one that changed.
        var textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // For each denomination, a non-empty field gives count = the parsed Long and amount =
            // count times the face value, shown in that row's label; an empty field blanks the
            // label and counts as zero. Parsing expects digits only, because toLong throws
            // NumberFormatException on any other text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                val amount2000: Long
                val count2000: Long
                if (findViewById<EditText>(R.id.txt2000x).getText()
                        .toString().length > 0
                ) {
                    // For example, "3" in the 2000 field gives amount2000 = 6000 and count2000 =
                    // 3.
                    amount2000 = (findViewById<EditText>(R.id.txt2000x).getText().toString()
                        .toLong() * 2000)
                    count2000 =
                        (findViewById<EditText>(R.id.txt2000x).getText().toString()
                            .toLong())
                    findViewById<TextView>(R.id.txtans2000x).setText(amount2000.toString())
                } else {
                    findViewById<TextView>(R.id.txtans2000x).setText(null)
                    count2000 = 0
                    amount2000 = 0
                }

                val amount500: Long
                val count500: Long
                if (findViewById<EditText>(R.id.txt500x).getText().toString()
                        .length > 0
                ) {
                    amount500 = (findViewById<EditText>(R.id.txt500x).getText()
                        .toString()
                        .toLong() * 500)
                    count500 =
                        findViewById<EditText>(R.id.txt500x).getText().toString()
                            .toLong()
                    findViewById<TextView>(R.id.txtans500x).setText(amount500.toString())
                } else {
                    findViewById<TextView>(R.id.txtans500x).setText(null)
                    amount500 = 0
                    count500 = 0
                }

                val amount200: Long
                val count200: Long
                if (findViewById<EditText>(R.id.txt200x).getText().toString()
                        .length > 0
                ) {
                    amount200 = (findViewById<EditText>(R.id.txt200x).getText()
                        .toString().toLong() * 200)
                    count200 =
                        (findViewById<EditText>(R.id.txt200x).getText().toString()
                            .toLong())
                    findViewById<TextView>(R.id.txtans200x).setText(amount200.toString())
                } else {
                    findViewById<TextView>(R.id.txtans200x).setText(null)
                    amount200 = 0
                    count200 = 0
                }


                val amount100: Long
                val count100: Long
                if (findViewById<EditText>(R.id.txt100x).getText().toString()
                        .length > 0
                ) {
                    amount100 = (findViewById<EditText>(R.id.txt100x).getText()
                        .toString().toLong() * 100)
                    count100 =
                        (findViewById<EditText>(R.id.txt100x).getText().toString()
                            .toLong())
                    findViewById<TextView>(R.id.txtans100x).setText(amount100.toString())
                } else {
                    findViewById<TextView>(R.id.txtans100x).setText(null)
                    amount100 = 0
                    count100 = 0
                }


                val amount50: Long
                val count50: Long
                if (findViewById<EditText>(R.id.txt50x).getText().toString().length > 0) {
                    amount50 = (findViewById<EditText>(R.id.txt50x).getText().toString()
                        .toLong() * 50)
                    count50 = (findViewById<EditText>(R.id.txt50x).getText().toString()
                        .toLong())

                    findViewById<TextView>(R.id.txtans50x).setText(amount50.toString())
                } else {
                    findViewById<TextView>(R.id.txtans50x).setText(null)
                    amount50 = 0
                    count50 = 0
                }


                val amount20: Long
                val count20: Long
                if (findViewById<EditText>(R.id.txt20x).getText().toString().length > 0) {
                    amount20 = (findViewById<EditText>(R.id.txt20x).getText().toString().toLong() * 20)
                    count20 = (findViewById<EditText>(R.id.txt20x).getText().toString().toLong())

                    findViewById<TextView>(R.id.txtans20x).setText(amount20.toString())
                } else {
                    findViewById<TextView>(R.id.txtans20x).setText(null)
                    amount20 = 0
                    count20 = 0
                }


                val amount10: Long
                val count10: Long
                if (findViewById<EditText>(R.id.txt10x).getText().toString().length > 0) {
                    amount10 = (findViewById<EditText>(R.id.txt10x).getText().toString()
                        .toLong() * 10)
                    count10 = (findViewById<EditText>(R.id.txt10x).getText().toString()
                        .toLong())

                    findViewById<TextView>(R.id.txtans10x).setText(amount10.toString())
                } else {
                    findViewById<TextView>(R.id.txtans10x).setText(null)
                    amount10 = 0
                    count10 = 0
                }


                val amount5: Long
                val count5: Long
                if (findViewById<EditText>(R.id.edt_5x).getText().toString()
                        .length > 0
                ) {
                    // The 5 row reads edt_5x and writes txtans5x, which are named differently from
                    // the other rows' ids.
                    amount5 = (5 * findViewById<EditText>(R.id.edt_5x).getText()
                        .toString().toLong())
                    count5 =
                        (findViewById<EditText>(R.id.edt_5x).getText().toString()
                            .toLong())
                    findViewById<TextView>(R.id.txtans5x).setText(amount5.toString())
                } else {
                    findViewById<TextView>(R.id.txtans5x).setText(null)
                    amount5 = 0
                    count5 = 0
                }

                // Worked example: 2 notes of 2000, 1 of 500 and 3 of 10 give tot = 4000 + 500 + 30
                // = 4530 and totnote = 6.
                val tot: Long = amount2000 + amount500 + amount200 + amount100 + amount50 + amount20 + amount10 + amount5
                val totnote: Long = count2000 + count500 + count200 + count100 + count50 + count20 + count10 + count5


                // "%,d" groups digits with the default locale's separator, so 4530 shows as
                // "4,530" in an English locale.
                findViewById<TextView>(R.id.txttotal)
                    .setText("Rs. : " + String.format("%,d", tot))

                // The words are built from the Long value of tot.
                findViewById<TextView>(R.id.tv_words)
                    .setText("Rs. in words : " + Currency.convert(tot))
                // The note count goes on a second line under the label.
                findViewById<TextView>(R.id.tv_total_note)
                    .setText("Total Notes\n $totnote ")
            }

            override fun afterTextChanged(editable: Editable) {
            }
        }

        findViewById<EditText>(R.id.txt2000x)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.txt500x)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.txt200x)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.txt100x)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.txt50x)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.txt20x)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.txt10x)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.edt_5x)!!.addTextChangedListener(textWatcher)
    }


    /**
     * From API 23 on, write access is granted at run time and the result arrives in
     * onRequestPermissionsResult; below that it is granted at install, so saving starts at once.
     */
    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_WRITE_PERMISSION
            )
        } else {
            saveImage()
        }
    }


    private fun saveImage() {
        // No capture happens here; the screen is saved only when StatusThirdParty invokes
        // interstitialAdView.position.
        statusThirdParty.ShowInterAds(0, "", "", true);
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {


        // Only the first result is checked, since just one permission is requested; an empty
        // result array from a cancelled request, or a denial, does nothing.
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage()
        }
    }

    /**
     * Draws the view into a new bitmap of the given size; anything outside width by height is
     * clipped. ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 capture takes about 8.3 MB.
     */
    fun loadBitmapFromView(v: View, width: Int, height: Int): Bitmap {
        val b: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b
    }

    private fun saveToExternalStorage(bitmapImage: Bitmap, imgName: String) {
        val root: File = Environment.getExternalStorageDirectory()
        var fullPath: String = root.path.toString()

        // Images go into a "Cash Calculator" folder under the external storage root; mkdirs
        // returns false when the folder already exists, and that result is not checked.
        fullPath = "$fullPath/Cash Calculator"
        val dir = File(fullPath)
        dir.mkdirs()
        // The file name is the current time in milliseconds plus ".png", so two saves in the same
        // millisecond would share a name.
        val fileName = System.currentTimeMillis().toString() + ".png"
        val file = File(fullPath, fileName)
        // These Glob values are set before the write, so they hold the new path and name even if
        // the write below fails.
        Glob.shareuri = file.toString()
        Glob.photo_name = fileName
        try {
            val fos = FileOutputStream(file)
            // PNG is lossless, so the quality value of 90 does not change the output.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.flush()
            fos.close()
            // The bitmap is kept in Glob only after the file has been flushed and closed without
            // an exception.
            Glob.finalsaveBitmap = bitmapImage

            startActivity(Intent(this@MainActivity, ShareActivity::class.java))
            // finish removes this screen from the back stack; if any step in the try throws, the
            // stack trace is printed, the screen stays open and ShareActivity is not started.
            finish()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
