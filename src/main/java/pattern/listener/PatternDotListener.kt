package pattern.listener

import com.dalvenor.patternlockview.PatternLockView

/**
 * Interface definition for a callback to be invoked when the pattern is updated.
 */
interface PatternDotListener {
    fun onPatternStart(dots : List<PatternLockView.Dot>)

    fun onPatternProgress(dots : List<PatternLockView.Dot>)

    fun onPatternCleared()

    /**
     * Unlike the start and progress callbacks, completion carries no dots.
     */
    fun onPatternComplete()
}
