/*
 * Drives PatternLockView with synthetic touch events on a view laid out at 300 x 300 px and checks
 * what a PatternDotListener hears. Recorder turns each callback into a string and writes each dot
 * list as its PatternCodec string, so a whole gesture can be compared as one list. In the asserted
 * strings each dot reads as row times three plus column, so the top row is 0, 1, 2 and the centre
 * is 4.
 */
package com.dalvenor.patternlockview

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.dalvenor.sml.lock.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pattern.listener.PatternDotListener
import pattern.util.PatternCodec

/** The pattern input: touch drawing, the codec string, disabled input and clearing. */
class PatternLockViewTest : AppTestBase() {

    /** Records every callback in order, e.g. "progress:0", "start:0124", "complete", "cleared". */
    private class Recorder(private val view: PatternLockView) : PatternDotListener {
        val calls = mutableListOf<String>()
        /**
         * Holds the dot list passed to onPatternStart. The first test asserts that this call
         * arrives when the finger lifts, after the last progress call.
         */
        var finished: List<PatternLockView.Dot> = emptyList()
        private fun code(dots: List<PatternLockView.Dot>) = PatternCodec.toPatternString(view, dots)
        override fun onPatternStart(dots: List<PatternLockView.Dot>) { finished = dots; calls += "start:${code(dots)}" }
        override fun onPatternProgress(dots: List<PatternLockView.Dot>) { calls += "progress:${code(dots)}" }
        override fun onPatternCleared() { calls += "cleared" }
        override fun onPatternComplete() { calls += "complete" }
    }

    /** A 300 x 300 px view: cells of 100 px, dot centres at 50, 150, 250. */
    private fun laidOutView(): Pair<PatternLockView, Recorder> {
        val view = PatternLockView(app)
        val spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        view.measure(spec, spec)
        view.layout(0, 0, 300, 300)
        return view to Recorder(view).also { view.addPatternLockListener(it) }
    }

    /**
     * Returns the centre of the dot at the given row and column as x, y; the column sets x.
     */
    private fun at(row: Int, column: Int) = floatArrayOf(50f + 100 * column, 50f + 100 * row)

    private fun touch(view: View, action: Int, p: FloatArray): Boolean {
        val now = SystemClock.uptimeMillis()
        // The down time and the event time are both now, with metaState 0. The event is recycled
        // once dispatched, and the dispatch result tells whether the view took the touch.
        val event = MotionEvent.obtain(now, now, action, p[0], p[1], 0)
        return view.dispatchTouchEvent(event).also { event.recycle() }
    }

    @Test
    fun drawingByTouchYieldsTheDotsAndTheirCodecString() {
        val (view, rec) = laidOutView()
        touch(view, MotionEvent.ACTION_DOWN, at(0, 0))
        // One move carries a historical point over the top middle dot, then ends on the top right.
        val now = SystemClock.uptimeMillis()
        val move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, at(0, 1)[0], at(0, 1)[1], 0)
        // addBatch moves the first position into the event's history, so the middle dot is caught
        // only if the view reads historical points.
        move.addBatch(now + 5, at(0, 2)[0], at(0, 2)[1], 1f, 1f, 0)
        view.dispatchTouchEvent(move)
        touch(view, MotionEvent.ACTION_MOVE, floatArrayOf(200f, 100f)) // between dots: no dot
        touch(view, MotionEvent.ACTION_MOVE, at(0, 0))                // already taken: not again
        touch(view, MotionEvent.ACTION_MOVE, at(1, 1))
        touch(view, MotionEvent.ACTION_UP, at(1, 1))

        assertEquals(
            listOf("progress:0", "progress:01", "progress:012", "progress:0124", "start:0124", "complete"),
            rec.calls
        )
        // Row and column of each recorded dot, in drawing order.
        assertEquals(listOf(0 to 0, 0 to 1, 0 to 2, 1 to 1), rec.finished.map { it.row to it.column })
        // Parsing the string gives back dots equal to the recorded ones.
        assertEquals(rec.finished, PatternCodec.parsePattern(view, "0124"))

        // A touch that starts off every dot draws nothing and reports nothing on lifting.
        rec.calls.clear()
        // (100, 100) is the corner between four cells, away from every dot centre, so the gesture
        // starts on nothing. Passing over the bottom right dot later still adds nothing.
        touch(view, MotionEvent.ACTION_DOWN, floatArrayOf(100f, 100f))
        touch(view, MotionEvent.ACTION_MOVE, at(2, 2))
        touch(view, MotionEvent.ACTION_UP, at(2, 2))
        assertEquals(emptyList<String>(), rec.calls)
    }

    @Test
    fun inputIsIgnoredWhileDisabled() {
        val (view, rec) = laidOutView()
        // Both switches are tried in turn, input disabled and then the view disabled. Each is
        // switched back on before the next is tried.
        for (disable in listOf<(Boolean) -> Unit>({ view.isInputEnabled = it }, { view.isEnabled = it })) {
            disable(false)
            // While either switch is off, the view does not consume the down event.
            assertFalse(touch(view, MotionEvent.ACTION_DOWN, at(0, 0)))
            touch(view, MotionEvent.ACTION_MOVE, at(1, 1))
            touch(view, MotionEvent.ACTION_UP, at(1, 1))
            assertEquals(emptyList<String>(), rec.calls)
            disable(true)
        }
        // With both switches on again, a touch on the top left dot starts a pattern.
        assertTrue(touch(view, MotionEvent.ACTION_DOWN, at(0, 0)))
        assertEquals(listOf("progress:0"), rec.calls)
    }

    @Test
    fun clearPatternAndCancelReportCleared() {
        val (view, rec) = laidOutView()
        touch(view, MotionEvent.ACTION_DOWN, at(2, 0))
        touch(view, MotionEvent.ACTION_MOVE, at(2, 1))
        // Clearing in the middle of a gesture reports cleared.
        view.clearPattern()
        // After clearing, the lift of the same gesture no longer finishes a pattern.
        touch(view, MotionEvent.ACTION_UP, at(2, 1))
        assertEquals(listOf("progress:6", "progress:67", "cleared"), rec.calls)

        rec.calls.clear()
        touch(view, MotionEvent.ACTION_DOWN, at(1, 2))
        // Cancel drops the one-dot pattern and reports cleared, and the later lift completes
        // nothing.
        touch(view, MotionEvent.ACTION_CANCEL, at(1, 2))
        touch(view, MotionEvent.ACTION_UP, at(1, 2))
        assertEquals(listOf("progress:5", "cleared"), rec.calls)
    }
}
