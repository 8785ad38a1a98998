/*
 * Shows a lock prompt that asks for the stored password in one of three input styles, chosen by
 * LockSettings.passwordType, and finishes itself once an entry equals
 * LockSettings.smartLookPassword. onLoaded builds the input view into secondaryContainer and wires
 * its listener to inputPass. It then observes the banner ad, whose presence swaps visibility
 * between the ad container and the tip image. Every wrong entry raises failCount, and the fifth
 * hands off to the secret-question screen through openSecretProtection. The prompt finishes
 * whenever it is paused, and onDestroy resets ShowPassEnterService unless that hand-off happened,
 * then replaces the banner.
 */
package com.dalvenor.sml.lock.assembly.password

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pattern.listener.PatternDotListenerAdapter
import pattern.util.PatternCodec
import pattern.util.ResourceUtils
import com.gyf.immersionbar.ImmersionBar
import ads.appopen.AdManager
import ads.appopen.NativeAdManager
import app.lock.install.AppInstallHelper
import app.lock.install.AppUtils
import app.lock.install.LockSettings
import app.binding.PanelBaseBinding
import app.lock.overlay.LockOverlay.goHome
import app.pager.tab.PinCodeCallback
import app.ui.util.DisplayUtil
import app.base.util.ActivityMgr
import app.core.util.log.AdLogger
import com.dalvenor.base_lib.activity.BaseActivity
import app.callback.Callback
import com.dalvenor.knockcodeview.views.KnockCodePassView
import com.dalvenor.patternlockview.PatternLockView
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.intercept.ShowPassEnterService
import com.dalvenor.sml.lock.tools.weight.PinCodePassView

class WinEnterPassActivity : BaseActivity<PanelBaseBinding>() {
    /**
     * Counts wrong entries across all three input styles; only openSecretProtection sets it back
     * to 0.
     */
    private var failCount = 0
    /**
     * Set just before handing off to the secret-question screen, so that onDestroy leaves
     * ShowPassEnterService alone while that screen carries on the lock flow.
     */
    private var secretRedirected = false

    override val layoutId: Int = R.layout.activity_pass

    override fun initView() {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        ImmersionBar.with(this).statusBarColor(R.color.brand_dark).statusBarDarkFont(true).init()
        // Passes the LockSettings object to the layout binding as its title model.
        bindingView.setTitleModel(LockSettings)
    }

    override fun onLoaded(isRefresh: Boolean) {
        setupPassView()
        observeAds()
        // Scans only when the cached list is empty, so reopening the prompt does not rescan each
        // time.
        if (AppInstallHelper.getInstalledAppsList().isEmpty()) {
            AppInstallHelper.scanInstalledApps()
        }
    }

    override fun onPause() {
        super.onPause()
        // Any loss of foreground, such as switching apps, discards the prompt; the zero transition
        // suppresses the exit animation.
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back on key-down sends the user home instead of back to the locked app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                goHome(this)
                finish()
            }
        }
        // The super call still runs, so the default back handling applies as well.
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The secret-question screen calls reset in its own onDestroy, so it is skipped here when
        // that screen has taken over.
        if (!secretRedirected) {
            ShowPassEnterService.reset()
        }
        // Destroys the banner shown here and starts loading a new one with the context from
        // ActivityMgr, since this activity is going away.
        AdManager.bannerAd.value?.destroy()
        AdManager.loadBannerAd(ActivityMgr.getContext())
        NativeAdManager.destroyAd()
        super.onDestroy()

    }

    private fun setupPassView() {
        var passView: View? = null
        // An unrecognised passwordType leaves passView null, so the container is emptied and no
        // input is shown.
        when (LockSettings.passwordType) {
            "pinPass" -> {
                // The PIN view is sized to the stored password's length, e.g. four cells for a
                // four-digit PIN.
                passView = PinCodePassView(this, LockSettings.smartLookPassword.length)
            }

            "patternPass" -> {
                passView = LayoutInflater.from(this).inflate(R.layout.item_pass_pattern, null, false)
            }

            "knockCodePass" -> {
                passView = KnockCodePassView(this)
            }
        }
        // Clearing first stops a repeated onLoaded from stacking a second input view.
        bindingView.secondaryContainer.removeAllViews()
        if (passView != null) {
            bindingView.secondaryContainer.addView(passView)
        }
        // A second pass over the type uses is-checks so each branch can smart-cast passView to the
        // concrete view before wiring its listener.
        when (LockSettings.passwordType) {
            "pinPass" -> {
                if (passView is PinCodePassView) {
                    passView.setPinCodeListener(object : PinCodeCallback {
                        override fun onPinEntered(view: PinCodePassView) {
                            AdLogger.log("pin inputEnd", "PinCodeView")
                            inputPass(view, view.getPinCode())
                        }

                        override fun onPinCancelled() {
                            AdLogger.log("pin inputStar", "PinCodeView")
                        }
                    })
                }
            }

            "knockCodePass" -> {
                if (passView is KnockCodePassView) {
                    passView.setKnockCodeClick(object : Callback {
                        override fun onStart() {
                        }

                        override fun onMessage(inputStr: String?) {
                            // Uses the view's accumulated tap string rather than the inputStr
                            // argument.
                            val slideString = passView.getPassStringBuild()
                            // Knock codes are 4 to 8 taps long
                            if (slideString.length in 8 downTo 4) {
                                // inputPass also ignores entries whose length differs from the
                                // stored code. For example, with a stored 6-tap code, taps 4 and 5
                                // reach inputPass but are dropped, and only the sixth is compared.
                                inputPass(passView, slideString)
                            }
                        }

                        override fun onFinish() {
                        }
                    })
                }
            }

            "patternPass" -> {
                if (passView != null) {
                    val patternView = passView.findViewById<PatternLockView>(R.id.gesture_pass_view)
                    if (patternView != null) {
                        // A 3 by 3 grid, which also sets the upper length bound checked below.
                        patternView.dotCount = 3
                        patternView.setDotNormalSize(
                            ResourceUtils.getDimensionCompat(
                                this,
                                R.dimen.pattern_dot_normal_size
                            ).toInt()
                        )
                        patternView.setDotSelectedSize(
                            ResourceUtils.getDimensionCompat(
                                this,
                                R.dimen.pattern_dot_selected_size
                            ).toInt()
                        )
                        patternView.setPathWidth(
                            ResourceUtils.getDimensionCompat(
                                this,
                                R.dimen.pattern_lock_path_width
                            ).toInt()
                        )
                        patternView.setAspectRatioEnabled(true)
                        patternView.setAspectRatio(2)
                        patternView.viewMode = 0
                        patternView.dotAnimationDuration = 150
                        patternView.pathEndAnimationDuration = 100
                        patternView.normalStateColor =
                            ResourceUtils.getColorCompat(this, R.color.textMainColor)
                        patternView.correctStateColor =
                            ResourceUtils.getColorCompat(this, R.color.textMainColor)
                        patternView.isInStealthMode = false
                        patternView.isTactileFeedbackEnabled = true
                        patternView.isInputEnabled = true
                        patternView.addPatternLockListener(object : PatternDotListenerAdapter() {
                            // Verification runs each time onPatternStart reports the current dot
                            // list; the list is encoded with PatternCodec before it is checked.
                            override fun onPatternStart(dotList: List<PatternLockView.Dot>) {
                                val patternString = PatternCodec.toPatternString(patternView, dotList)
                                // With dotCount 3 the range is 9 downTo 4, which is 4..9
                                // inclusive. Shorter or longer strings are dropped without
                                // counting as a failure.
                                if (patternString.length in patternView.dotCount * patternView.dotCount downTo 4) {
                                    inputPass(patternView, patternString)
                                }
                            }

                            override fun onPatternCleared() {
                            }

                            override fun onPatternComplete() {
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Compares the entry with the stored password according to the view type. On a mismatch it
     * clears the input, vibrates for 500 ms, raises failCount and shakes the tip image. On a match
     * it finishes the activity.
     */
    private fun inputPass(view: View, pass: String) {
        when (view) {
            is PinCodePassView -> {
                if (pass == LockSettings.smartLookPassword) {
                    closeActivity()
                } else {
                    failCount++
                    view.clearPin()
                    DisplayUtil.vibrate(this, 500L)
                    // The tip is hidden while a banner is shown, so it only shakes when no ad is on
                    // screen.
                    if (bindingView.secondaryImage.visibility == View.VISIBLE) AppUtils.startViewAnimation(
                        bindingView.secondaryImage,
                        this
                    )
                }
            }

            is KnockCodePassView -> {
                // A knock entry of a different length is ignored entirely: no failure is counted
                // and the taps are kept, so the user can keep tapping.
                if (LockSettings.smartLookPassword.length == pass.length) {
                    if (pass == LockSettings.smartLookPassword) {
                        closeActivity()
                    } else {
                        view.clearInput()
                        failCount++
                        DisplayUtil.vibrate(this, 500L)
                        if (bindingView.secondaryImage.visibility == View.VISIBLE) AppUtils.startViewAnimation(
                            bindingView.secondaryImage,
                            this
                        )
                    }
                }
            }

            is PatternLockView -> {
                if (pass == LockSettings.smartLookPassword) {
                    closeActivity()
                } else {
                    view.clearPattern()
                    failCount++
                    DisplayUtil.vibrate(this, 500L)
                    if (bindingView.secondaryImage.visibility == View.VISIBLE) AppUtils.startViewAnimation(
                        bindingView.secondaryImage,
                        this
                    )
                }
            }
        }
        // After five wrong attempts, fall back to the secret question
        if (failCount == 5) {
            // Equality with 5 fires once per cycle, because openSecretProtection zeroes failCount
            // at once.
            openSecretProtection(this)
        }
    }

    /**
     * Public so the companion helper can finish the activity.
     */
    fun closeActivity() {
        finish()
    }

    private fun observeAds() {
        // The observer is bound to this activity's lifecycle and receives the current banner value
        // when it starts.
        AdManager.bannerAd.observe(this) { ad ->
            if (ad != null) {
                // Remove ad from any existing parent holding it
                (bindingView.primaryContainer.parent as? android.view.ViewGroup)?.removeView(ad)
                (ad.parent as? android.view.ViewGroup)?.removeView(ad)
                // A View can have only one parent, and addView throws if the ad is still attached
                // elsewhere; hence the removals above.
                bindingView.primaryContainer.addView(ad)
                bindingView.primaryContainer.visibility = View.VISIBLE
                bindingView.primaryImage.visibility = View.VISIBLE
                // INVISIBLE keeps the tip's layout space. A hidden tip is why wrong entries skip
                // the shake while an ad shows.
                bindingView.secondaryImage.visibility = View.INVISIBLE
            } else {
                bindingView.secondaryImage.visibility = View.VISIBLE
                bindingView.primaryImage.visibility = View.INVISIBLE
                bindingView.primaryContainer.visibility = View.INVISIBLE
                // A null banner starts a load, and the loaded ad comes back through this same
                // observer.
                AdManager.loadBannerAd(this)
            }
        }
    }

    companion object {
        private fun openSecretProtection(activity: WinEnterPassActivity) {
            // Set before finishing, so the onDestroy that follows sees it and skips the service
            // reset.
            activity.secretRedirected = true
            Intent(
                activity,
                WinEnterSecretProtectionActivity::class.java
            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .let { activity.startActivity(it) }
            // Zeroed so a later cycle, if any, again needs five wrong entries.
            activity.failCount = 0
            activity.closeActivity()
        }
    }
}
