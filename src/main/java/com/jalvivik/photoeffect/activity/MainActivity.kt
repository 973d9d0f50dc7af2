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
     * This request code must match the one checked in onRequestPermissionsResult.
     */
    internal var REQUEST_WRITE_PERMISSION = 786
    /**
     * It is set in onCreate before any click listener exists, so saveImage always finds it set.
     */
    lateinit var statusThirdParty: StatusThirdParty

    /**
     * This callback does the actual save. It snapshots root_content at its current laid-out size
     * and then writes it as a PNG.
     */
    var interstitialAdView: InterstitialAdView = object : InterstitialAdView {
        override fun position(position: Int, type: String, s: String) {

            val v: View = findViewById<LinearLayout>(R.id.root_content).rootView
            val actMyCanvas: View = findViewById<LinearLayout>(R.id.root_content)
            // The view must already be laid out, because createBitmap rejects a zero width or
            // height.
            val bitmap: Bitmap = loadBitmapFromView(
                actMyCanvas,
                findViewById<LinearLayout>(R.id.root_content).width,
                findViewById<LinearLayout>(R.id.root_content).height
            )
            v.isDrawingCacheEnabled = true
            v.isDrawingCacheEnabled = false
            saveToInternalStorage(
                bitmap,
                System.currentTimeMillis().toString()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window flags are set before setContentView so the layout is first drawn full screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main)

        val mAdView = findViewById<LinearLayout>(R.id.lly_banner)

        statusThirdParty = StatusThirdParty(this, interstitialAdView)
        statusThirdParty.showbannerads(mAdView)


        //date and time
        val c: Calendar = Calendar.getInstance()
        val cdate: Date? = c.time
        val txtdate=findViewById<TextView>(R.id.txtdate)
        txtdate.text = "Date: " + SimpleDateFormat("dd-MM-yyyy").format(cdate)

        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cdate)


        findViewById<Button>(R.id.btnsave)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    requestPermission()
                }
            })

        //notification bar color
        val window = window
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The status bar background can only be given a colour once this flag is set and the
        // translucent flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        window.statusBarColor = Color.parseColor("#090908")

        val edit2000 = findViewById<EditText>(R.id.txt2000x)
        // The first denomination field gets focus on start, and again after Clear.
        edit2000.requestFocus()

        findViewById<Button>(R.id.btn_clear).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {

                // Each setText(null) fires the shared watcher, so the rows and totals drop back to
                // zero as the fields empty.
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







        var textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // One watcher serves all eight fields, so any edit recomputes every row and the totals
            // from all fields. Each non-empty field must parse as a Long. An empty field counts as
            // zero and blanks its row.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                val nt1: Long
                val te2: Long
                if (findViewById<EditText>(R.id.txt2000x).getText()
                        .toString().length > 0
                ) {
                    nt1 = (findViewById<EditText>(R.id.txt2000x).getText().toString()
                        .toLong() * 2000)
                    te2 =
                        (findViewById<EditText>(R.id.txt2000x).getText().toString()
                            .toLong())
                    findViewById<TextView>(R.id.txtans2000x).setText(nt1.toString())
                } else {
                    findViewById<TextView>(R.id.txtans2000x).setText(null)
                    te2 = 0
                    nt1 = te2
                }

                val nt2: Long
                val te3: Long
                if (findViewById<EditText>(R.id.txt500x).getText().toString()
                        .length > 0
                ) {
                    nt2 = (findViewById<EditText>(R.id.txt500x).getText()
                        .toString()
                        .toLong() * 500)
                    te3 =
                        findViewById<EditText>(R.id.txt500x).getText().toString()
                            .toLong()
                    findViewById<TextView>(R.id.txtans500x).setText(nt2.toString())
                } else {
                    findViewById<TextView>(R.id.txtans500x).setText(null)
                    nt2 = 0
                    te3 = nt2
                }

                val nt3: Long
                val te4: Long
                if (findViewById<EditText>(R.id.txt200x).getText().toString()
                        .length > 0
                ) {
                    nt3 = (findViewById<EditText>(R.id.txt200x).getText()
                        .toString().toLong() * 200)
                    te4 =
                        (findViewById<EditText>(R.id.txt200x).getText().toString()
                            .toLong())
                    findViewById<TextView>(R.id.txtans200x).setText(nt3.toString())
                } else {
                    findViewById<TextView>(R.id.txtans200x).setText(null)
                    nt3 = 0
                    te4 = nt3
                }


                val nt4: Long
                val te5: Long
                if (findViewById<EditText>(R.id.txt100x).getText().toString()
                        .length > 0
                ) {
                    nt4 = (findViewById<EditText>(R.id.txt100x).getText()
                        .toString().toLong() * 100)
                    te5 =
                        (findViewById<EditText>(R.id.txt100x).getText().toString()
                            .toLong())
                    findViewById<TextView>(R.id.txtans100x).setText(nt4.toString())
                } else {
                    findViewById<TextView>(R.id.txtans100x).setText(null)
                    nt4 = 0
                    te5 = 0
                }


                val nt5: Long
                val te6: Long
                if (findViewById<EditText>(R.id.txt50x).getText().toString().length > 0) {
                    nt5 = (findViewById<EditText>(R.id.txt50x).getText().toString()
                        .toLong() * 50)
                    te6 = (findViewById<EditText>(R.id.txt50x).getText().toString()
                        .toLong())

                    findViewById<TextView>(R.id.txtans50x).setText(nt5.toString())
                } else {
                    findViewById<TextView>(R.id.txtans50x).setText(null)
                    nt5 = 0
                    te6 = 0
                }


                val nt6: Long
                val te7: Long
                if (findViewById<EditText>(R.id.txt20x).getText().toString().length > 0) {
                    nt6 = (findViewById<EditText>(R.id.txt20x).getText().toString().toLong() * 20)
                    te7 = (findViewById<EditText>(R.id.txt20x).getText().toString().toLong())

                    findViewById<TextView>(R.id.txtans20x).setText(nt6.toString())
                } else {
                    findViewById<TextView>(R.id.txtans20x).setText(null)
                    nt6 = 0
                    te7 = 0
                }


                val nt7: Long
                val te8: Long
                if (findViewById<EditText>(R.id.txt10x).getText().toString().length > 0) {
                    nt7 = (findViewById<EditText>(R.id.txt10x).getText().toString()
                        .toLong() * 10)
                    te8 = (findViewById<EditText>(R.id.txt10x).getText().toString()
                        .toLong())

                    findViewById<TextView>(R.id.txtans10x).setText(nt7.toString())
                } else {
                    findViewById<TextView>(R.id.txtans10x).setText(null)
                    nt7 = 0
                    te8 = 0
                }


                val nt8: Long
                val te9: Long
                if (findViewById<EditText>(R.id.edt_5x).getText().toString()
                        .length > 0
                ) {
                    nt8 = (5 * findViewById<EditText>(R.id.edt_5x).getText()
                        .toString().toLong())
                    te9 =
                        (findViewById<EditText>(R.id.edt_5x).getText().toString()
                            .toLong())
                    findViewById<TextView>(R.id.txtans5x).setText(nt8.toString())
                } else {
                    findViewById<TextView>(R.id.txtans5x).setText(null)
                    nt8 = 0
                    te9 = 0
                }

                // For example, 3 notes of 2000 and 4 of 500 give tot 6000 + 2000 = 8000 and
                // totnote 3 + 4 = 7.
                val tot: Long = nt1 + nt2 + nt3 + nt4 + nt5 + nt6 + nt7 + nt8
                val totnote: Long = te2 + te3 + te4 + te5 + te6 + te7 + te8 + te9


                // The %,d format groups thousands, so 8000 shows as "Rs. : 8,000".
                findViewById<TextView>(R.id.txttotal)
                    .setText("Rs. : " + String.format("%,d", tot))

                // The words are built from the Long value of tot.
                findViewById<TextView>(R.id.tv_words)
                    .setText("Rs. in words : " + Currency.convert(tot))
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
     * From Android M on, the storage permission must be granted at runtime, and saving continues
     * in onRequestPermissionsResult. Older versions grant it at install time, so the image is
     * saved straight away.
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


    /**
     * No file is written here. The bitmap is written later, from interstitialAdView.position,
     * which was handed to StatusThirdParty in onCreate.
     */
    private fun saveImage() {
        statusThirdParty.ShowInterAds(0, "", "", true);
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {


        // Only the first result is checked, since exactly one permission is requested. If it is
        // denied, nothing is saved and no message is shown.
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage()
        }
    }

    /**
     * The view draws itself at the given size into a new ARGB_8888 bitmap. Anything outside that
     * area is cut off.
     */
    fun loadBitmapFromView(v: View, width: Int, height: Int): Bitmap {
        val b: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b
    }

    /**
     * Files go into a "Cash Calculator" folder under external storage. The folder is created if it
     * is missing, and each file is named by the current time in milliseconds.
     */
    private fun saveToInternalStorage(bitmapImage: Bitmap, imgName: String) {
        val root: File = Environment.getExternalStorageDirectory()
        var fullPath: String = root.path.toString()

        fullPath = "$fullPath/Cash Calculator"
        val dir = File(fullPath)
        dir.mkdirs()
        val fileName2 = System.currentTimeMillis().toString() + ".png"
        val file = File(fullPath, fileName2)
        Glob.shareuri = file.toString()
        Glob.photo_name = fileName2
        try {
            val fos = FileOutputStream(file)
            // The quality argument has no effect for PNG, which is lossless.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.flush()
            fos.close()
            // Glob holds the bitmap and path that ShareActivity reads after this activity
            // finishes.
            Glob.finalsaveBitmap = bitmapImage

            // The share screen opens and this activity finishes only after a successful write. If
            // the write throws, the user stays on this screen.
            startActivity(Intent(this@MainActivity, ShareActivity::class.java))
            finish()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
