/*
 * Robolectric tests of the note counter and its share screen. Counts typed per note give each
 * row's amount, a grouped total, the total in words and the note count, and clear empties
 * everything and refocuses the first field. Saving asks for the storage permission with request
 * code 786. When it is granted, one PNG is written to the Cash Calculator folder and the share
 * screen opens to zoom and send it. The pinch helper builds real two-pointer MotionEvents for the
 * zoom.
 */
package com.jalvivik.photoeffect

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvivik.photoeffect.activity.MainActivity
import com.jalvivik.photoeffect.activity.ShareActivity
import com.jalvivik.photoeffect.helper.StatusThirdParty
import com.jalvivik.photoeffect.helper.TouchImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The folder that saves write to; the tests check that it is absent after a denial and holds
     * one PNG after a save.
     */
    private val folder = File(Environment.getExternalStorageDirectory(), "Cash Calculator")

    private fun calculator(): MainActivity {
        // Google plus a banner id make the banner text predictable for the check on the first
        // child of lly_banner.
        StatusThirdParty.ads_display = "Google"
        StatusThirdParty.admobbannerAds_id = "g-banner"
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Calls the permission result directly with 786, the code the save button requests, so no
     * system dialog is needed.
     */
    private fun MainActivity.save(result: Int) =
        onRequestPermissionsResult(786, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(result))

    @Test
    fun countsGiveTheRowsTheTotalTheWordsAndTheNotes() {
        val calc = calculator()
        assertEquals("Date: " + SimpleDateFormat("dd-MM-yyyy").format(Date()), calc.text(R.id.txtdate))
        assertEquals("Test Ad: Google banner g-banner", (calc.findViewById<LinearLayout>(R.id.lly_banner).getChildAt(0) as TextView).text)
        // Worked numbers: 3 x 2000 = 6000, 4 x 500 = 2000 and 1 x 5 = 5 give a total of 8005,
        // shown with grouping as 8,005. The same total is read as Eight Thousand Five, and the
        // notes count 3 + 4 + 1 = 8.
        calc.findViewById<EditText>(R.id.txt2000x).setText("3")
        calc.findViewById<EditText>(R.id.txt500x).setText("4")
        calc.findViewById<EditText>(R.id.edt_5x).setText("1")
        assertEquals("6000", calc.text(R.id.txtans2000x))
        assertEquals("2000", calc.text(R.id.txtans500x))
        assertEquals("Rs. : 8,005", calc.text(R.id.txttotal))
        assertEquals("Rs. in words : Eight Thousand Five", calc.text(R.id.tv_words))
        assertEquals("Total Notes\n 8 ", calc.text(R.id.tv_total_note))

        // Emptying a field blanks its row amount and drops it from the total, which goes from 8005
        // to 8000.
        calc.findViewById<EditText>(R.id.edt_5x).setText("")
        assertEquals("", calc.text(R.id.txtans5x))
        assertEquals("Rs. : 8,000", calc.text(R.id.txttotal))

        // Focus is moved elsewhere first, so the refocus of txt2000x after clear can be seen.
        calc.findViewById<EditText>(R.id.txt100x).requestFocus()
        calc.findViewById<Button>(R.id.btn_clear).performClick()
        assertEquals("", calc.text(R.id.txt2000x) + calc.text(R.id.txt500x) + calc.text(R.id.txtans2000x))
        assertEquals("Rs. : 0", calc.text(R.id.txttotal))
        assertEquals("Rs. in words : Zero", calc.text(R.id.tv_words))
        assertTrue(calc.findViewById<EditText>(R.id.txt2000x).hasFocus())
    }

    @Test
    fun deniedPermissionSavesNothing() {
        val calc = calculator()
        calc.findViewById<Button>(R.id.btnsave).performClick()
        assertEquals(786, shadowOf(calc).lastRequestedPermission.requestCode)
        // Robolectric records a permission request as a started activity with this action, which
        // the next check would otherwise take for the next screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(calc).nextStartedActivity.action)
        calc.save(PackageManager.PERMISSION_DENIED)
        // After the denial nothing is written and no screen is started.
        assertFalse(folder.exists())
        assertEquals(null, shadowOf(calc).nextStartedActivity)
    }

    @Test
    fun savedCountOpensTheShareScreenThatZoomsAndShares() {
        val calc = calculator()
        calc.findViewById<EditText>(R.id.txt2000x).setText("3")
        calc.save(PackageManager.PERMISSION_GRANTED)
        // single() also fails if the save wrote more or fewer than one file.
        val png = folder.listFiles()!!.single()
        assertTrue(png.name.endsWith(".png") && png.length() > 0)
        val next = shadowOf(calc).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, next.component!!.className)
        assertTrue(calc.isFinishing)

        // The share screen is built from the very intent the calculator sent, so it receives the
        // saved image's extras.
        val share = Robolectric.buildActivity(ShareActivity::class.java, next).setup().get()
        val image = share.findViewById<TouchImageView>(R.id.finalimg)
        assertNotNull(image.drawable)
        // The gap grows from 100 to 300, a factor near 3 in total; the check asks only for more
        // than 1.5.
        pinch(image, 100f, 300f)
        assertTrue(image.scaleX > 1.5f)

        share.findViewById<ImageView>(R.id.iv_Share_More).performClick()
        // The chooser is started for result with code 108, and the actual send intent sits inside
        // it as EXTRA_INTENT.
        val chooser = shadowOf(share).nextStartedActivityForResult
        assertEquals(108, chooser.requestCode)
        val send = chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", send.type)
        // The image is sent as a content URI under the app's provider authority and a
        // cash_calculator path, not as a file path.
        assertEquals(Uri.parse("content://com.jalvivik.photoeffect.provider/cash_calculator/" + png.name),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("\"Cash Calculator\""))

        share.findViewById<ImageView>(R.id.iv_back).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(share).nextStartedActivity.component!!.className)
    }

    /** Two fingers that move apart from a gap of [from] to one of [to]. */
    private fun pinch(view: TouchImageView, from: Float, to: Float) {
        // Every event shares one timestamp, which is enough for the detector to read the change in
        // span.
        val time = SystemClock.uptimeMillis()
        fun event(action: Int, gap: Float): MotionEvent {
            val ids = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
            // The pointers sit at x = 200 minus and plus half the gap, so their distance equals
            // the gap; a gap of 100 puts them at 150 and 250.
            val coords = Array(2) { i -> MotionEvent.PointerCoords().apply { x = 200f + (i * 2 - 1) * gap / 2; y = 200f } }
            return MotionEvent.obtain(time, time, action, 2, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        // The first finger goes down at 150, the first pointer's position when the gap is 100.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 150f, 200f, 0))
        // The pointer index 1 in the index bits tells the detector that the second finger is the
        // one coming down.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from))
        // Five moves widen the gap in even steps; from 100 to 300 they give 140, 180, 220, 260 and
        // 300.
        for (step in 1..5) view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, from + (to - from) * step / 5))
    }
}
