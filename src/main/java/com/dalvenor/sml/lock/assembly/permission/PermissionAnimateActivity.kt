package com.dalvenor.sml.lock.assembly.permission

import android.view.View
import app.base.util.DisplayUtil
import app.binding.ActivityPermissionAnimateBinding
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.sml.lock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PermissionAnimateActivity : BaseActivity<ActivityPermissionAnimateBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_permission_animate

    override fun initView() {
        binding.lifecycleOwner = this
        binding.setClick(this)
    }

    override fun initData(isRefresh: Boolean) {
        startCountdown()
    }

    override fun onClick(v: View?) {
        v?.let {
            DisplayUtil.singleClick(it) {
                when (it.id) {
                    R.id.tvResTextB -> {
                        // Clearing running stops the countdown loop, so it will not call finish()
                        // again after a tap has already closed the screen.
                        running = false
                        finish()
                    }
                }
            }
        }
    }

    private var running = true

    private var elapsedSeconds = 0

    private fun startCountdown() {
        CoroutineScope(Dispatchers.Main).launch {
            while (running) {
                // Counted before the delay, so the fifth one-second wait ends with elapsedSeconds
                // at 5 and the screen closes itself about 5 s after initData.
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
