/*
 * Exercises three pieces of the base library under Robolectric: PermissionRequestActivity, which
 * reads a permission array and a request code from its intent and answers through a static
 * callback; EmptyLayout, which builds its hint, background, image and spacing from XML attributes;
 * and FlowLayoutManager, which places RecyclerView items left to right in wrapping lines. The
 * permission tests install a recording callback before each launch and read the strings it adds to
 * events, so the order of those strings is the order of the answers. The flow tests run measure
 * and layout by hand at exact sizes, then compare each attached child's text and position.
 */
package com.dalvenor.base_lib

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.base.callback.PermissionCallback
import com.dalvenor.base_lib.activity.PermissionRequestActivity
import com.dalvenor.base_lib.adapter.EmptyLayout
import com.dalvenor.base_lib.adapter.layoutmanager.FlowLayoutManager
import com.dalvenor.sml.lock.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BaseLibTest : AppTestBase() {

    // ---- PermissionRequestActivity ----------------------------------------------------------

    private val events = mutableListOf<String>()

    /**
     * Installs a fresh recording callback, then runs the activity through setup with the given
     * permissions and request code 7. The activity is returned so a test can feed it a permission
     * result. The callback is a static field, so each call replaces the one before.
     */
    private fun request(vararg permissions: String): Activity {
        PermissionRequestActivity.callback = object : PermissionCallback {
            override fun onGranted() { events += "granted" }
            override fun onDenied(requestCode: Int, deniedPermissions: List<String>) { events += "denied $requestCode $deniedPermissions" }
            override fun onRationale(requestCode: Int) { events += "rationale $requestCode" }
        }
        val intent = Intent(app, PermissionRequestActivity::class.java)
            .putExtra(PermissionRequestActivity.KEY_PERMISSIONS, arrayOf(*permissions))
            .putExtra(PermissionRequestActivity.KEY_REQUEST_CODE, 7)
        return Robolectric.buildActivity(PermissionRequestActivity::class.java, intent).setup().get()
    }

    @Test
    fun aGrantedPermissionIsReportedAtOnce() {
        // The permission is already granted, so the activity reports at once without asking the
        // system.
        shadowOf(app).grantPermissions(CAMERA)
        val activity = request(CAMERA)
        assertEquals(listOf("granted"), events)
        assertTrue(activity.isFinishing)
        // No system prompt was raised.
        assertNull(shadowOf(activity).lastRequestedPermission)
        // The activity clears the static callback once it has answered.
        assertNull(PermissionRequestActivity.callback)
    }

    @Test
    fun aMissingPermissionIsAskedForAndTheAnswerReported() {
        shadowOf(app).grantPermissions(CAMERA)
        shadowOf(app).denyPermissions(RECORD_AUDIO)
        val asked = request(CAMERA, RECORD_AUDIO)
        val ask = shadowOf(asked).lastRequestedPermission
        assertEquals(7, ask.requestCode)
        // CAMERA is already granted yet still appears in the request: the request carries the
        // whole array the activity was given.
        assertEquals(listOf(CAMERA, RECORD_AUDIO), ask.requestedPermissions.toList())
        assertFalse(asked.isFinishing)
        // The result is fed back by hand, and only the denied entry appears in the report, after
        // the request code.
        asked.onRequestPermissionsResult(7, ask.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        assertEquals(listOf("denied 7 [$RECORD_AUDIO]"), events)
        assertTrue(asked.isFinishing)

        // RECORD_AUDIO is still denied in the shadow app, so this launch asks again, and a granted
        // result is reported as granted.
        val granted = request(RECORD_AUDIO)
        granted.onRequestPermissionsResult(7, arrayOf(RECORD_AUDIO), intArrayOf(PERMISSION_GRANTED))
        // With a rationale due, a denial is reported as rationale rather than as denied.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true)
        val rationale = request(RECORD_AUDIO)
        rationale.onRequestPermissionsResult(7, arrayOf(RECORD_AUDIO), intArrayOf(PERMISSION_DENIED))
        // drop(1) skips the denied entry from the first exchange.
        assertEquals(listOf("granted", "rationale 7"), events.drop(1))
        // Each callback answers once: a second result reaches nobody.
        rationale.onRequestPermissionsResult(7, arrayOf(RECORD_AUDIO), intArrayOf(PERMISSION_GRANTED))
        assertEquals(3, events.size)
        // No permission asked: the screen closes, no answer.
        assertTrue(request().isFinishing)
        assertEquals(3, events.size)
    }

    // ---- EmptyLayout ------------------------------------------------------------------------

    @Test
    fun theEmptyLayoutTakesItsLookFromXmlAndClicksOnItsContent() {
        // A plain resumed activity supplies the themed context that EmptyLayout inflates into.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Builds the attribute set that EmptyLayout reads in its constructor, as if it were
        // inflated from XML.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.emptyHint, "No apps yet")
            .addAttribute(R.attr.emptyHintColor, "#FF112233")
            .addAttribute(R.attr.emptyBgColor, "#FF445566")
            .addAttribute(R.attr.emptyImg, "@drawable/circle_wide")
            .addAttribute(R.attr.emptyContentPadding, "10px")
            .addAttribute(R.attr.emptyContentMarginTop, "30px")
            .build()
        val empty = EmptyLayout(activity, attrs)
        val hint = empty.findViewById<TextView>(R.id.empty_text)
        val bg = empty.findViewById<LinearLayout>(R.id.empty_bg)
        val content = empty.findViewById<View>(R.id.empty_content)
        assertEquals("No apps yet", hint.text.toString())
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(Color.parseColor("#FF112233"), hint.currentTextColor)
        assertEquals(Color.parseColor("#FF445566"), (bg.background as ColorDrawable).color)
        // Drawables are compared by constant state, because each getDrawable call may return a new
        // instance that shares the same state.
        assertSame(ContextCompat.getDrawable(activity, R.drawable.circle_wide)!!.constantState,
            empty.findViewById<ImageView>(R.id.empty_img).drawable.constantState)
        // The content padding lands only on the left and right of the background; top and bottom
        // stay 0.
        assertEquals(listOf(10, 0, 10, 0), listOf(bg.paddingLeft, bg.paddingTop, bg.paddingRight, bg.paddingBottom))
        val params = content.layoutParams as LinearLayout.LayoutParams
        assertEquals(30, params.topMargin)
        // Here the content is centred horizontally; the plain layout below, built without these
        // attributes, centres it both ways.
        assertEquals(Gravity.CENTER_HORIZONTAL, params.gravity)

        var clicks = 0
        // clickAction fires only for the content view. Clicks on the background and on the layout
        // itself leave the count at 1.
        empty.clickAction = { clicks++ }
        content.performClick()
        bg.performClick()
        empty.performClick()
        assertEquals(1, clicks)

        // Attributes left out: no hint, the default image, padding and colours, content centred.
        val plain = EmptyLayout(activity, Robolectric.buildAttributeSet().build())
        val plainBg = plain.findViewById<LinearLayout>(R.id.empty_bg)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.empty_text).visibility)
        assertEquals(Color.WHITE, (plainBg.background as ColorDrawable).color)
        assertSame(ContextCompat.getDrawable(activity, R.drawable.default_empty_detail)!!.constantState,
            plain.findViewById<ImageView>(R.id.empty_img).drawable.constantState)
        // The default padding comes from the empty_padding dimension, truncated to whole pixels.
        assertEquals(activity.resources.getDimension(R.dimen.empty_padding).toInt(), plainBg.paddingLeft)
        assertEquals(Gravity.CENTER, (plain.findViewById<View>(R.id.empty_content).layoutParams as LinearLayout.LayoutParams).gravity)
    }

    // ---- FlowLayoutManager ------------------------------------------------------------------

    /** The attached children as "text@left,top" in child order. */
    private fun shown(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
        .map { "${(it as TextView).text}@${it.left},${it.top}" }

    /** A flow-laid RecyclerView of [count] items that show their position; [bind] sizes each. */
    private fun flowList(count: Int, bind: (position: Int, item: View) -> Unit) =
        RecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get()).apply {
            layoutManager = FlowLayoutManager()
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = count
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = "$position"
                    // bind runs after the text is set and gives each item its layout params, which
                    // decide the size the layout manager measures.
                    bind(position, holder.itemView)
                }
            }
        }

    @Test
    fun theFlowLayoutWrapsFullLinesAndScrollsVertically() {
        // Every item is 100 x 40 except item 1, which is 20 px high. With 5 px side padding the
        // 310 px view leaves 300 px, room for exactly three items per line.
        val rv = flowList(12) { position, item -> item.layoutParams = RecyclerView.LayoutParams(100, if (position == 1) 20 else 40) }
        rv.setPadding(5, 0, 5, 0)
        // Measures and lays out at exactly 310 x 70 px, as a parent would; it is reused below for
        // a relayout after requestLayout.
        val layout = {
            rv.measure(View.MeasureSpec.makeMeasureSpec(310, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(70, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 310, 70)
        }
        layout()
        // Three items fill the 300 px content width; the short one is centred in its line; only
        // the lines inside the 70 px view are attached.
        assertEquals(listOf("0@5,0", "1@105,10", "2@205,0", "3@5,40", "4@105,40", "5@205,40"), shown(rv))

        // After scrolling 50 px the first line spans -50 to -10 and is detached, the second line
        // sits at -10 and the third at 30. The strings are sorted because recycling can change
        // child order.
        rv.scrollBy(0, 50)
        assertEquals(listOf("3@5,-10", "4@105,-10", "5@205,-10", "6@5,30", "7@105,30", "8@205,30"), shown(rv).sorted())
        assertEquals((3..8).toList(), (0 until rv.childCount).map { rv.getChildAdapterPosition(rv.getChildAt(it)) }.sorted())
        // Four lines of 40 px give 160 px of content, so the scroll clamps at 160 - 70 = 90 px.
        // The third line then sits at 80 - 90 = -10 and the last at 30. Sorting is by text, so 10
        // and 11 come before 6.
        rv.scrollBy(0, 1000) // stops at the end: 160 px of content in a 70 px view
        assertEquals(listOf("10@105,30", "11@205,30", "6@5,-10", "7@105,-10", "8@205,-10", "9@5,30"), shown(rv).sorted())
        // Scrolling back past the top clamps at 0 and restores the first layout.
        rv.scrollBy(0, -1000)
        assertEquals(listOf("0@5,0", "1@105,10", "2@205,0", "3@5,40", "4@105,40", "5@205,40"), shown(rv).sorted())
        // A forced relayout at offset 0 reproduces the same positions.
        rv.requestLayout()
        layout()
        assertEquals(listOf("0@5,0", "1@105,10", "2@205,0", "3@5,40", "4@105,40", "5@205,40"), shown(rv).sorted())
    }

    @Test
    fun theFlowLayoutFinishesTheLastLineWhenTheLastItemIsGone() {
        // Seven 80 x 40 items in a 240 px width fit three to a line; the last item is GONE.
        val rv = flowList(7) { position, item ->
            item.layoutParams = RecyclerView.LayoutParams(80, 40)
            item.visibility = if (position == 6) View.GONE else View.VISIBLE
        }
        rv.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 240, 200)
        // Items 0 to 5 fill two complete lines, and the gone item 6 has no attached child.
        assertEquals(listOf("0@0,0", "1@80,0", "2@160,0", "3@0,40", "4@80,40", "5@160,40"), shown(rv))
    }
}
