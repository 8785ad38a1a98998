/*
 * Shows the secret question stored for LockSettings.secretProtectionType and unlocks when the
 * typed answer matches LockSettings.secretProtectionAnswer. onLoaded begins loading an app-open
 * ad. A throttled tap on the fab runs checkAnswer, and on a match navigateAfterAd either shows
 * that ad and unlocks on its dismissal, or unlocks at once. Unlocking hides the overlay, marks the
 * lock inactive, goes home, starts MainActivity and finishes. Like the password prompt, this
 * screen finishes when paused and resets ShowPassEnterService when destroyed.
 */
package com.dalvenor.sml.lock.assembly.password

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import ads.appopen.AdManager
import ads.appopen.AppOpenManager
import app.lock.install.AppUtils
import app.lock.install.LockSettings
import app.binding.ActivityProtectionBinding
import app.lock.overlay.LockOverlay.goHome
import app.lock.overlay.LockOverlay.setOverlayShown
import app.ui.util.DisplayUtil
import app.core.base.util.toast
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.home.MainActivity
import com.dalvenor.sml.lock.intercept.ShowPassEnterService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WinEnterSecretProtectionActivity : BaseActivity<ActivityProtectionBinding>(), View.OnKeyListener {

    override val layoutId: Int
        get() = R.layout.activity_protection

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().navigationBarColor(R.color.background_deep).fitsSystemWindows(true).init()
        bindingView.safeLook = LockSettings
        // The layout binding gets this activity as its handler.
        bindingView.handler = this
        bindingView.questionText.setText(AppUtils.getSecurityQuestionText(this, LockSettings.secretProtectionType))
        bindingView.answerInput.setOnKeyListener(this)
        // Make the answer field focusable only after a short delay
        CoroutineScope(Dispatchers.Main).launch {
            delay(100)
            bindingView.answerInput.setFocusable(true)
            bindingView.answerInput.setFocusableInTouchMode(true)
        }
    }

    private fun showAppOpenAd() {
        // The unlock steps run only in onDismissed, after the ad is closed. They mirror the no-ad
        // branch of navigateAfterAd.
        AppOpenManager.showSecretProAppOpen(this) {
            onDismissed = {
                val activity = this@WinEnterSecretProtectionActivity
                setOverlayShown(false)
                ShowPassEnterService.setLockActive(false)
                goHome(activity)
                activity.startActivity(
                    Intent(
                        activity,
                        MainActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                closeFromAd(activity)
            }
        }
    }

    override fun onLoaded(isRefresh: Boolean) {
        // Loading starts as soon as the screen opens, so an ad may be ready by the time the answer
        // is confirmed.
        AdManager.loadSecretProtectionAppOpenAd(this)
    }

    override fun onPause() {
        super.onPause()
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back on key-down goes home and closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            goHome(this)
            closeActivity()
        }
        // The default back handling still runs after going home.
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Runs every time, unlike the password prompt, because this screen ends the lock flow
        // whether or not the answer was right.
        ShowPassEnterService.reset()
        System.gc()
        super.onDestroy()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Enter on key-down only hides the keyboard. Returning false lets the field handle
        // the key as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN) {
            DisplayUtil.hideKeyboard(this)
        }
        return false
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Throttled so rapid taps on the fab do not run checkAnswer twice.
            DisplayUtil.throttleClick(v) {
                when (v.id) {
                    R.id.fab -> { onAnswerConfirmed(this) }
                }
            }
        }
    }

    private fun checkAnswer() {
        val userInput = bindingView.answerInput.text.toString()
        // An exact, case-sensitive comparison with no trimming, so a trailing space fails.
        if (userInput == LockSettings.secretProtectionAnswer) {
            navigateAfterAd(this)
        } else {
            // Any wrong answer clears the field. Only an empty one shows a toast, and there is no
            // limit on attempts.
            bindingView.answerInput.setText("")
            if (userInput.isEmpty()) {
                val errorMessage = resources.getString(R.string.enter_the_answer)
                errorMessage.toast(this)
            }
        }
    }

    fun closeActivity() {
        finish()
    }

    companion object {
        private fun closeFromAd(activity: WinEnterSecretProtectionActivity) {
            activity.closeActivity()
        }

        private fun onAnswerConfirmed(activity: WinEnterSecretProtectionActivity) {
            activity.checkAnswer()
        }

        private fun navigateAfterAd(activity: WinEnterSecretProtectionActivity) {
            // Checks the ad value at tap time; if the ad has not loaded yet, the unlock goes
            // straight through without one.
            if (AdManager.secretProtectionAppOpenAd.value != null) {
                activity.showAppOpenAd()
            } else {
                // The overlay and lock flag are cleared before going home and starting
                // MainActivity.
                setOverlayShown(false)
                ShowPassEnterService.setLockActive(false)
                goHome(activity)
                activity.startActivity(
                    Intent(
                        activity,
                        MainActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                activity.closeActivity()
            }
        }
    }
}
