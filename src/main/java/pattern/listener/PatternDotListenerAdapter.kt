/*
 * Stubs out onPatternProgress, leaving subclasses the other three listener methods.
 */
package pattern.listener

import com.dalvenor.patternlockview.PatternLockView

abstract class PatternDotListenerAdapter : PatternDotListener {
    override fun onPatternProgress(dots : List<PatternLockView.Dot>) {}
}
