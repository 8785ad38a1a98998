/*
 * Checks EnterPassActivity for each password type stored in LockSettings. A right entry starts
 * MainActivity and finishes the screen. A wrong entry clears the input, vibrates for 500 ms and
 * counts one error. The banner ad slot decides whether the tip image or the banner shows. open
 * sets the type and password, empties the banner slot and builds the screen, keeping its
 * controller so destroyScreens can take down every screen after the test. Input is simulated by
 * clicking key and card views or by dispatching touch events at dot centres.
 */
package com.dalvenor.sml.lock.assembly.password

import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import ads.appopen.AdManager
import app.lock.install.LockSettings
import com.dalvenor.knockcodeview.views.KnockCodePassView
import com.dalvenor.patternlockview.PatternLockView
import com.dalvenor.sml.lock.AppTestBase
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.home.MainActivity
import com.dalvenor.sml.lock.tools.weight.PinCodePassView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import pattern.listener.PatternDotListenerAdapter
import com.dalvenor.knockcodeview.R as KnockR

/** The returning user's password screen: PIN, knock code or pattern, then MainActivity. */
class EnterPassActivityTest : AppTestBase() {

    private val controllers = mutableListOf<ActivityController<EnterPassActivity>>()

    /** Destroyed, so the screens stop observing the app-wide banner slot. */
    @After
    fun destroyScreens() = controllers.forEach { it.pause().stop().destroy() }

    private fun open(type: String, password: String): EnterPassActivity {
        LockSettings.passwordType = type
        LockSettings.smartLookPassword = password
        // An empty slot makes the new screen request a banner, which the banner test relies on.
        AdManager.bannerAd.value = null
        val controller = Robolectric.buildActivity(EnterPassActivity::class.java).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /**
     * The duration of the last vibration the shadow Vibrator recorded; the pattern test reads 0
     * before any wrong entry.
     */
    private fun vibrated(): Long = shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds

    private fun EnterPassActivity.pin(digits: String) {
        val keys = mapOf(
            '0' to R.id.input_num_0_ly, '1' to R.id.input_num_1_ly, '2' to R.id.input_num_2_ly,
            '3' to R.id.input_num_3_ly, '4' to R.id.input_num_4_ly, '5' to R.id.input_num_5_ly,
            '6' to R.id.input_num_6_ly, '7' to R.id.input_num_7_ly, '8' to R.id.input_num_8_ly,
            '9' to R.id.input_num_9_ly
        )
        // getValue throws on a character that is not a digit.
        digits.forEach { findViewById<View>(keys.getValue(it)).performClick() }
        idle(300) // the PIN view reports a full entry 200 ms after the last key
    }

    private fun EnterPassActivity.knock(taps: String) {
        val cards = listOf(KnockR.id.card_view_1, KnockR.id.card_view_2, KnockR.id.card_view_3, KnockR.id.card_view_4)
        // Knock characters '1' to '4' pick the four cards: '1' gives index 0.
        taps.forEach { findViewById<View>(cards[it - '1']).performClick() }
    }

    /** Draws dots given as codec digits (row * 3 + column) on the laid-out pattern view. */
    private fun PatternLockView.draw(code: String) {
        // Each dot is placed at the centre of its cell; digit 5 is row 1, column 2, so x = width /
        // 3 × 2.5 and y = height / 3 × 1.5.
        val points = code.map { d ->
            val i = d - '0'
            floatArrayOf(width / 3f * (i % 3 + 0.5f), height / 3f * (i / 3 + 0.5f))
        }
        val t = SystemClock.uptimeMillis()
        // DOWN at the first dot and MOVE through the rest, then UP at the last dot ends the
        // pattern.
        points.forEachIndexed { n, p ->
            val action = if (n == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            dispatchTouchEvent(MotionEvent.obtain(t, t, action, p[0], p[1], 0))
        }
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, points.last()[0], points.last()[1], 0))
    }

    private fun assertOpened(activity: EnterPassActivity, target: Class<*>) {
        // nextStartedActivity removes the start it returns, so a start can be checked only once.
        assertEquals(target.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rightPinOpensMainAndClosesTheScreen() {
        val activity = open("pinPass", "2580")
        assertEquals("PIN", activity.bindingView.titleText.text.toString())
        activity.pin("2580")
        assertOpened(activity, MainActivity::class.java)
        assertFalse(ShadowLog.getLogs().any { "2580" in it.msg }) // the PIN is not logged
    }

    @Test
    fun wrongPinClearsAndVibratesAndTheFifthFailureOpensTheSecretQuestion() {
        val activity = open("pinPass", "2580")
        // The PIN view is the first child of secondaryContainer.
        val pinView = activity.bindingView.secondaryContainer.getChildAt(0) as PinCodePassView
        // Each of four wrong tries clears the entry, vibrates for 500 ms and raises errorCount by
        // one, without leaving the screen.
        repeat(4) { n ->
            activity.pin("1111")
            assertEquals("", pinView.getPinCode())
            assertEquals(500L, vibrated())
            assertEquals(n + 1, activity.errorCount)
            assertNull(shadowOf(activity).nextStartedActivity)
            assertFalse(activity.isFinishing)
        }
        // The fifth wrong entry opens the secret-question screen and resets errorCount to 0.
        activity.pin("2581")
        assertOpened(activity, WinEnterSecretProtectionActivity::class.java)
        assertEquals(0, activity.errorCount)
    }

    @Test
    fun bannerTakesTheTipsPlaceAndWithoutOneTheTipShowsAndABannerIsRequested() {
        val activity = open("pinPass", "2580") // opened with no banner: one is requested and loads
        val b = activity.bindingView
        val ad = AdManager.bannerAd.value
        assertNotNull(ad)
        // The loaded banner view is placed in primaryContainer, and the secondary tip image is
        // hidden.
        assertSame(b.primaryContainer, ad!!.parent)
        assertEquals(View.VISIBLE, b.primaryContainer.visibility)
        assertEquals(View.VISIBLE, b.primaryImage.visibility)
        assertEquals(View.INVISIBLE, b.secondaryImage.visibility)

        // The banner is dropped (closed or no fill): the tip comes back and another banner arrives.
        AdManager.bannerAd.value = null
        // The tip comes back as soon as the slot is emptied, before any idle.
        assertEquals(View.VISIBLE, b.secondaryImage.visibility)
        assertEquals(View.INVISIBLE, b.primaryContainer.visibility)
        // Idling lets the new banner request complete.
        idle()
        assertNotSame(ad, AdManager.bannerAd.value)
        assertSame(b.primaryContainer, AdManager.bannerAd.value!!.parent)
        assertEquals(View.INVISIBLE, b.secondaryImage.visibility)

        // A screen opened later takes the loaded banner over from the earlier one.
        val later = Robolectric.buildActivity(EnterPassActivity::class.java).setup().also { controllers += it }.get()
        assertSame(later.bindingView.primaryContainer, AdManager.bannerAd.value!!.parent)
    }

    @Test
    fun knockIsCheckedOnlyAtTheSavedLengthAndShakesTheTipOnlyWhileItShows() {
        val activity = open("knockCodePass", "12341")
        val b = activity.bindingView
        val knockView = b.secondaryContainer.getChildAt(0) as KnockCodePassView
        assertEquals("Knock code", b.titleText.text.toString())

        activity.knock("1234") // four knocks against a saved five: not checked yet
        assertEquals("1234", knockView.getPassStringBuild())
        assertEquals(0, activity.errorCount)
        activity.knock("2") // fifth knock, wrong; a banner shows, so the tip is hidden and stays still
        assertEquals("", knockView.getPassStringBuild())
        assertEquals(1, activity.errorCount)
        assertEquals(500L, vibrated())
        assertEquals(View.INVISIBLE, b.secondaryImage.visibility)
        assertNull(b.secondaryImage.animation)

        AdManager.bannerAd.value = null // no banner: the tip shows and is shaken on a wrong entry
        // A wrong entry at the full saved length counts a second error.
        activity.knock("44444")
        assertEquals(2, activity.errorCount)
        assertNotNull(b.secondaryImage.animation)

        idle()
        activity.knock("12341")
        assertOpened(activity, MainActivity::class.java)
    }

    @Test
    fun patternDrawnOnTheScreenIsCheckedFromFourDots() {
        val activity = open("patternPass", "2468")
        assertEquals("Pattern", activity.bindingView.titleText.text.toString())
        val patternView = activity.findViewById<PatternLockView>(R.id.pattern_lock_view)
        // The view must be laid out, because draw places its touches by width and height.
        assertTrue(patternView.width > 0)
        var cleared = 0
        patternView.addPatternLockListener(object : PatternDotListenerAdapter() {
            override fun onPatternStart(dots: List<PatternLockView.Dot>) {}
            override fun onPatternCleared() { cleared++ }
            override fun onPatternComplete() {}
        })

        patternView.draw("246") // three dots: ignored, not an error
        assertEquals(0, activity.errorCount)
        assertEquals(0, cleared)
        assertEquals(0L, vibrated())

        // Four dots but the wrong ones: one error, one clear of the drawn pattern and one 500 ms
        // vibration.
        patternView.draw("0124")
        assertEquals(1, activity.errorCount)
        assertEquals(1, cleared)
        assertEquals(500L, vibrated())

        patternView.draw("2468")
        assertOpened(activity, MainActivity::class.java)
    }
}
