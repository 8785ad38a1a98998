/*
 * Displays a screen that finishes on its own roughly five seconds after loading, or at once when
 * tvResTextB is tapped. A main-thread coroutine counts seconds while running stays true. The click
 * path and the timer path each set running to false before calling finish, which lets the loop end
 * on its next pass.
 */
package com.dalvenor.sml.lock.assembly.permission

import android.view.View
import app.ui.util.DisplayUtil
import app.binding.ActivityPermissionNonAnimatedBinding
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.sml.lock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PermissionNonAnimated : BaseActivity<ActivityPermissionNonAnimatedBinding>() {
    override val layoutId: Int = R.layout.activity_permission_non_animated
    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.setClick(this)
    }

    override fun onLoaded(isRefresh: Boolean) {
        startCountdown()
    }

    override fun onClick(v: View?) {
        v?.let {
            DisplayUtil.throttleClick(it) {
                when (it.id) {
                    R.id.tvResTextB -> {
                        running = false
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Read by the loop and written by both exit paths. After a tap the loop still completes its
     * pending delay before it sees false.
     */
    private var running = true

    private var elapsedSeconds = 0

    /**
     * Runs on the main thread, so both fields change on one thread only.
     */
    private fun startCountdown() {
        CoroutineScope(Dispatchers.Main).launch {
            while (running) {
                // Counted before the delay, so the fifth one-second wait ends with elapsedSeconds
                // at 5 and the screen closes itself about 5 s after onLoaded.
                elapsedSeconds++
                delay(1000)
                // 倒计时
                if (elapsedSeconds == 5) {
                    running = false
                    finish()
                }
            }
        }
    }
}
