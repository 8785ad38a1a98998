/*
 * Walks the first-run setup screens. SetPassWordActivity takes a PIN, knock code or pattern twice
 * and stores it. SetSecretProtectionActivity stores a question and answer and moves on to
 * MainActivity or to the permission screen. Each screen is also opened with the intent
 * PasswordSettingsFragment sends from a bare FragmentActivity host; there, finishing closes only
 * the screen and no setup flag is set. Helpers find the current input view, click keys, cards or
 * pattern dots with idle(600) after each tap, and read the shown texts, dialog rows and check
 * images to compare with LockSettings.
 */
package com.dalvenor.sml.lock.assembly.password

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.lock.home.PasswordSettingsFragment
import app.lock.install.LockSettings
import com.dalvenor.knockcodeview.views.KnockCodePassView
import com.dalvenor.patternlockview.PatternLockView
import com.dalvenor.sml.lock.AppTestBase
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.home.MainActivity
import com.dalvenor.sml.lock.assembly.permission.RequestPermissionActivity
import com.dalvenor.sml.lock.tools.weight.PinCodePassView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SetupTest : AppTestBase() {

    /**
     * The settings host from the latest fromSettings call, kept so the back test can check that it
     * stays open.
     */
    private var host: Activity? = null

    /**
     * Setup flags false and password and answer empty, so each test starts at the beginning of
     * setup. Overlay and usage access are granted unless a test revokes one.
     */
    @Before
    fun reset() {
        LockSettings.passwordType = "pinPass"
        LockSettings.smartLookPassword = ""
        LockSettings.passwordSet = false
        LockSettings.secretProtectionType = "schoolNumber"
        LockSettings.secretProtectionAnswer = ""
        LockSettings.secretProtectionSet = false
        LockSettings.permissionsSet = false
        LockSettings.firstGoApp = true // keeps the installed-app scan (not under test) off
        grantOverlay(true)
        grantUsageAccess(true)
    }

    /**
     * Idling after setup lets posted work run before the test reads the screen.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /** Opens PasswordSettingsFragment in a host, taps a row and returns the intent it sends. */
    private fun fromSettings(rowId: Int): Intent {
        // A bare FragmentActivity hosts the fragment, so the row's click produces the real
        // change-mode intent that the tests then pass to the screen under test.
        val h = start(FragmentActivity::class.java).also { host = it }
        h.supportFragmentManager.beginTransaction().add(android.R.id.content, PasswordSettingsFragment()).commitNow()
        idle()
        tap(h.findViewById(rowId))
        return nextStarted()!!
    }

    /**
     * 600 ms of looper time after each click lets delayed work after the click run.
     */
    private fun tap(v: View) { v.performClick(); idle(600) }

    /**
     * Collects the texts of shown, non-empty TextViews, EditTexts included, depth first. Hidden
     * subtrees are skipped, so text that exists but is hidden does not count for shows.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotEmpty() -> listOf(v.text.toString())
        else -> emptyList()
    }

    /**
     * The failure message lists every shown text.
     */
    private fun Activity.shows(vararg s: String) = assertTrue(texts(window.decorView).toString(), texts(window.decorView).containsAll(s.toList()))
    /**
     * The screen swaps this view between steps, so callers read it again instead of keeping a
     * reference.
     */
    private fun Activity.input(): View = findViewById<ViewGroup>(R.id.value_description).getChildAt(0)
    private fun Activity.next() = tap(findViewById(R.id.nextBtn))
    private val keys = intArrayOf(R.id.input_num_0_ly, R.id.input_num_1_ly, R.id.input_num_2_ly, R.id.input_num_3_ly,
        R.id.input_num_4_ly, R.id.input_num_5_ly, R.id.input_num_6_ly, R.id.input_num_7_ly, R.id.input_num_8_ly, R.id.input_num_9_ly)
    private val cards = intArrayOf(R.id.card_view_1, R.id.card_view_2, R.id.card_view_3, R.id.card_view_4)
    /**
     * Each digit clicks its key: '0' gives input_num_0_ly.
     */
    private fun Activity.pin(code: String) = code.forEach { tap(input().findViewById(keys[it - '0'])) }
    private fun Activity.knock(code: String) = code.forEach { tap(input().findViewById(cards[it - '1'])) }

    /** Draws dots (0..8, row-major on the 3x3 grid) on the pattern view. */
    private fun Activity.draw(vararg dots: Int) {
        val pv = findViewById<PatternLockView>(R.id.pattern_lock_view)
        // Cell size inside the padding. Dot d sits at the centre of column d % 3 and row d / 3;
        // for example, d = 5 is 2.5 cells across and 1.5 cells down.
        val cw = (pv.width - pv.paddingLeft - pv.paddingRight) / 3f
        val ch = (pv.height - pv.paddingTop - pv.paddingBottom) / 3f
        fun ev(action: Int, d: Int) = MotionEvent.obtain(0, 0, action, pv.paddingLeft + cw * (d % 3 + 0.5f), pv.paddingTop + ch * (d / 3 + 0.5f), 0)
        // A single dot gets DOWN and UP at the same point; more dots add a MOVE for each one after
        // the first.
        pv.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, dots.first()))
        dots.drop(1).forEach { pv.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, it)) }
        pv.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, dots.last()))
        idle()
    }

    /**
     * The cast fails if no DialogFragment carries the tag.
     */
    private fun FragmentActivity.dialog(tag: String): View =
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    /** The row of a dialog whose label reads [label]. */
    private fun row(d: View, label: String): ViewGroup {
        // Depth-first search for the TextView whose text equals label; the row is that view's
        // parent, and a missing label fails at the !!.
        fun find(v: View): View? = if (v is TextView && v.text == label) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(d)!!.parent as ViewGroup
    }

    /** A row's check image is on; its background must agree. */
    private fun checked(row: ViewGroup): Boolean {
        val img = shadowOf((row.getChildAt(1) as ImageView).drawable).createdFromResId == R.drawable.selector_checkbox_on
        // The check image and the on-background must agree, whether the row is selected or not.
        assertEquals(img, shadowOf(row.background).createdFromResId == R.drawable.info_on_selector)
        return img
    }

    /**
     * Opens the type dialog, picks the row with that label and confirms, idling after each step.
     */
    private fun SetPassWordActivity.chooseType(label: String) {
        tap(findViewById(R.id.upDataPassWord))
        val d = dialog("ChangePassTypeDialog")
        tap(row(d, label))
        tap(d.findViewById(R.id.btnConfirm))
    }

    /**
     * Finishing setup means all of these: the password and type stored, passwordSet true, the
     * question screen started and this screen finishing.
     */
    private fun assertStored(pass: String, type: String, a: Activity) {
        assertEquals(pass, LockSettings.smartLookPassword)
        assertEquals(type, LockSettings.passwordType)
        assertTrue(LockSettings.passwordSet)
        assertEquals(SetSecretProtectionActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun pinEnteredTwiceIsStoredAndLeadsToTheQuestion() {
        val a = start(SetPassWordActivity::class.java)
        a.shows("PIN password", "Please enter your PIN", "Next")
        val first = a.input()
        a.pin("1357"); a.next()
        a.shows("PIN password", "Please enter your PIN again to confirm", "Confirm")
        // The confirm step gets a new input view rather than the cleared first one.
        assertNotSame(first, a.input())
        a.pin("1357"); a.next()
        assertStored("1357", "pinPass", a)
    }

    @Test
    fun knockCodeChosenInTheDialogIsStored() {
        val a = start(SetPassWordActivity::class.java)
        a.chooseType("Knock code")
        assertTrue(a.input() is KnockCodePassView)
        a.shows("Knock code password", "Please enter your knock code")
        a.knock("1243"); a.next()
        a.shows("Please enter your knock code again to confirm", "Confirm")
        a.knock("1243"); a.next()
        assertStored("1243", "knockCodePass", a)
    }

    @Test
    fun patternRowYieldsPatternAndTheDrawnPatternIsStored() {
        val a = start(SetPassWordActivity::class.java)
        a.chooseType("Pattern")
        a.shows("Pattern password", "Please draw your pattern")
        // Dots 0, 1, 2, 5 are the top row and then the middle of the right column, stored as
        // "0125".
        a.draw(0, 1, 2, 5); a.next()
        a.shows("Please draw your pattern again to confirm", "Confirm")
        a.draw(0, 1, 2, 5); a.next()
        assertStored("0125", "patternPass", a)
    }

    @Test
    fun changingThePasswordFromSettingsOnlyClosesTheScreen() {
        // Change mode stores the new password, but passwordSet stays false and no screen is
        // started.
        val a = start(SetPassWordActivity::class.java, fromSettings(R.id.setPwd))
        a.pin("4321"); a.next(); a.pin("4321"); a.next()
        assertEquals("4321", LockSettings.smartLookPassword)
        assertFalse(LockSettings.passwordSet)
        assertNull(nextStarted())
        assertTrue(a.isFinishing)
    }

    @Test
    fun mismatchStartsOverWithAFreshView() {
        val a = start(SetPassWordActivity::class.java)
        a.pin("1234"); a.next(); a.pin("5678")
        val second = a.input()
        a.next()
        // A mismatched confirm stores nothing and returns to the first step with a new, empty
        // view.
        assertEquals("", LockSettings.smartLookPassword)
        assertNull(nextStarted())
        assertNotSame(second, a.input())
        assertEquals("", (a.input() as PinCodePassView).getPinCode())
        a.shows("Please enter your PIN", "Next")
        a.pin("2468"); a.next(); a.pin("2468"); a.next()
        assertStored("2468", "pinPass", a)
    }

    @Test
    fun entriesShorterThanFourAreClearedAndNothingIsStored() {
        val a = start(SetPassWordActivity::class.java)
        // Three digits are cleared on Next and the step stays. The same holds for a short confirm
        // entry and for three knocks.
        a.pin("123"); a.next()
        assertEquals("", (a.input() as PinCodePassView).getPinCode())
        a.shows("Please enter your PIN", "Next")
        a.pin("1234"); a.next(); a.pin("12"); a.next()
        assertEquals("", (a.input() as PinCodePassView).getPinCode())
        a.shows("Please enter your PIN again to confirm")
        // The knock screen is built after the type switch, so it opens with the knock code view.
        LockSettings.passwordType = "knockCodePass"
        val k = start(SetPassWordActivity::class.java)
        k.knock("123"); k.next()
        assertEquals("", (k.input() as KnockCodePassView).getPassStringBuild())
        k.shows("Please enter your knock code", "Next")
        assertEquals("", LockSettings.smartLookPassword)
        assertNull(nextStarted())
    }

    @Test
    fun typeDialogShowsTheSavedChoiceAndPinRowYieldsPin() {
        LockSettings.passwordType = "patternPass"
        val a = start(SetPassWordActivity::class.java)
        tap(a.findViewById(R.id.upDataPassWord))
        val d = a.dialog("ChangePassTypeDialog")
        val labels = listOf("PIN", "Pattern", "Knock code")
        // Rows follow the order PIN, Pattern, Knock code; the saved pattern type checks the middle
        // row, and a tap moves the check before confirming.
        assertEquals(listOf(false, true, false), labels.map { checked(row(d, it)) })
        tap(row(d, "PIN"))
        assertEquals(listOf(true, false, false), labels.map { checked(row(d, it)) })
        tap(d.findViewById(R.id.btnConfirm))
        assertTrue(a.input() is PinCodePassView)
        a.shows("PIN password", "Please enter your PIN")
    }

    @Test
    fun answerIsStoredWithItsQuestionAndOpensHome() {
        val a = start(SetSecretProtectionActivity::class.java)
        a.shows("What was your student number at school?")
        a.findViewById<EditText>(R.id.inputField).setText("42")
        tap(a.findViewById(R.id.secretNextBtn))
        assertEquals("schoolNumber", LockSettings.secretProtectionType)
        assertEquals("42", LockSettings.secretProtectionAnswer)
        // With both grants from reset, the setup path sets both flags and then starts
        // MainActivity.
        assertTrue(LockSettings.secretProtectionSet && LockSettings.permissionsSet)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun changingTheAnswerFromSettingsKeepsTheQuestionAndClosesTheScreen() {
        // Change mode shows the stored question and fills in the stored answer.
        LockSettings.secretProtectionType = "fatherName"
        LockSettings.secretProtectionAnswer = "Old"
        val a = start(SetSecretProtectionActivity::class.java, fromSettings(R.id.setProtect))
        a.shows("What is your father's name?")
        val field = a.findViewById<EditText>(R.id.inputField)
        assertEquals("Old", field.text.toString())
        field.setText("New")
        tap(a.findViewById(R.id.secretNextBtn))
        assertEquals("fatherName", LockSettings.secretProtectionType)
        assertEquals("New", LockSettings.secretProtectionAnswer)
        assertNull(nextStarted())
        assertTrue(a.isFinishing)
    }

    @Test
    fun emptyAnswerIsIgnoredAndMissingPermissionsOpenThePermissionScreen() {
        // Usage access is revoked, so after a valid answer permissionsSet stays false and the
        // permission screen opens.
        grantUsageAccess(false)
        val a = start(SetSecretProtectionActivity::class.java)
        // An empty answer is ignored: nothing is stored or started and the screen stays open.
        tap(a.findViewById(R.id.secretNextBtn))
        assertFalse(LockSettings.secretProtectionSet)
        assertNull(nextStarted())
        assertFalse(a.isFinishing)
        a.findViewById<EditText>(R.id.inputField).setText("blue")
        tap(a.findViewById(R.id.secretNextBtn))
        assertEquals("blue", LockSettings.secretProtectionAnswer)
        assertTrue(LockSettings.secretProtectionSet)
        assertFalse(LockSettings.permissionsSet)
        assertEquals(RequestPermissionActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun questionDialogKeepsOneChoiceClearsTheAnswerAndItsChoiceIsStored() {
        val a = start(SetSecretProtectionActivity::class.java)
        val field = a.findViewById<EditText>(R.id.inputField)
        field.setText("draft")
        // Opening the question dialog clears the draft answer.
        tap(a.findViewById(R.id.choiceProtection))
        assertEquals("", field.text.toString())
        val d = a.dialog("SelectSecretProtectionDialog")
        val rows = listOf(R.id.yourPetName, R.id.personToYou, R.id.schoolNumber, R.id.luckyNumber, R.id.fatherName)
            .map { d.findViewById<ViewGroup>(it) }
        // When the dialog opens only the first row is checked, and each tap moves the single check
        // to the tapped row.
        assertEquals(listOf(true, false, false, false, false), rows.map(::checked))
        tap(rows[1])
        assertEquals(listOf(false, true, false, false, false), rows.map(::checked))
        tap(rows[3])
        assertEquals(listOf(false, false, false, true, false), rows.map(::checked))
        tap(d.findViewById(R.id.btnConfirm))
        a.shows("What is your lucky number?")
        field.setText("7")
        tap(a.findViewById(R.id.secretNextBtn))
        assertEquals("luckyNumber", LockSettings.secretProtectionType)
        assertEquals("7", LockSettings.secretProtectionAnswer)
    }

    @Test
    fun backLeavesTheAppDuringSetupAndClosesOnlyTheScreenInChangeMode() {
        // Sends a back key down to the activity and then idles.
        fun back(a: Activity) = a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)).also { idle() }
        // Runs the same checks for both setup screens.
        for ((cls, rowId) in listOf(SetPassWordActivity::class.java to R.id.setPwd, SetSecretProtectionActivity::class.java to R.id.setProtect)) {
            val earlier = start(FragmentActivity::class.java)
            val setup = start(cls)
            back(setup)
            // During setup, back finishes the screen and the earlier activity too, so the app is
            // left.
            assertTrue(setup.isFinishing && earlier.isFinishing)
            val change = start(cls, fromSettings(rowId))
            back(change)
            assertTrue(change.isFinishing)
            // In change mode back closes only the screen; the settings host stays open.
            assertFalse(host!!.isFinishing)
        }
    }
}
