package com.dalvenor.sml.lock.assembly.password

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pattern.listener.a
import pattern.util.b_2
import c.g.a.h_2
import com.google.android.gms.ads.AdView
import ads.appopen.AdManager
import ads.appopen.NativeAdManager
import app.lock.install.AppInstallHelper
import app.lock.install.AppUtils
import app.lock.install.LockSettings
import app.binding.ActivityPassBinding
import com.dalvenor.app.lock.helper.goHome
import app.pager.tab.PinCodeCallback
import com.dalvenor.base.util.CommonUtils
import com.dalvenor.base.util.ContextHolder
import com.dalvenor.base.util.logD
import com.dalvenor.base_lib.activity.BaseActivity
import app.callback.Callback
import com.dalvenor.knockcodeview.views.KnockCodePassView
import com.dalvenor.patternlockview.PatternLockView
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.intercept.ShowPassEnterService
import com.dalvenor.sml.lock.tools.weight.PinCodePassView

/**
 * Lock screen that checks the stored PIN, knock code or pattern. Five wrong attempts in a row hand
 * over to the secret-question screen.
 */
class WinEnterPassActivity : BaseActivity<ActivityPassBinding>() {
    private var failCount = 0
    /**
     * Set just before handing over to the secret-question screen so that onDestroy leaves the
     * service state alone; the secret screen resets it when it is destroyed.
     */
    private var secretRedirected = false

    override val layoutId: Int = R.layout.activity_pass

    override fun initView() {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        h_2.p0(this).g0(R.color.brand_dark).i(true).E()
        bindingView.safeLook = LockSettings
    }

    override fun loadData(isRefresh: Boolean) {
        setupPassView()
        observeAds()
        // Scans installed apps only when the cached list is empty, so repeated displays do not
        // rescan.
        if (AppInstallHelper.getInstalledApps().isEmpty()) {
            AppInstallHelper.scanInstalledApps()
        }
    }

    override fun onPause() {
        super.onPause()
        // The screen closes as soon as it leaves the foreground, so it is never left waiting in
        // the background. The zero transition arguments suppress the exit animation.
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back key (4) on key-down (0) sends the user home instead of back to the locked app.
        if (keyCode == 4) {
            if (event.action == 0) {
                goHome(this)
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        if (!secretRedirected) {
            ShowPassEnterService.resetState()
        }
        (AdManager.getBannerAd().getValue() as AdView?)?.destroy()
        AdManager.loadBannerAd(ContextHolder.getContext())
        NativeAdManager.destroyAd()
        super.onDestroy()

    }

    private fun setupPassView() {
        var passView: View? = null
        // An unrecognised password type leaves the container empty and attaches no listener.
        when (LockSettings.passwordType) {
            "pinPass" -> {
                // The view gets the stored PIN length so it knows when entry is complete.
                passView = PinCodePassView(this, LockSettings.smartLookPassword.length)
            }

            "patternPass" -> {
                passView = LayoutInflater.from(this).inflate(R.layout.item_pass_pattern, null, false)
            }

            "knockCodePass" -> {
                passView = KnockCodePassView(this)
            }
        }
        bindingView.passContainer.removeAllViews()
        if (passView != null) {
            bindingView.passContainer.addView(passView)
        }
        when (LockSettings.passwordType) {
            "pinPass" -> {
                if (passView is PinCodePassView) {
                    passView.setPinCodeListener(object : PinCodeCallback {
                        override fun onPinEntered(view: PinCodePassView) {
                            logD("pin inputEnd ${view.pinCode}", "PinCodeView")
                            inputPass(view, view.pinCode)
                        }

                        override fun onPinCancelled() {
                            logD("pin inputStar", "PinCodeView")
                        }
                    })
                }
            }

            "knockCodePass" -> {
                if (passView is KnockCodePassView) {
                    passView.setKnockCodeClick(object : Callback {
                        override fun onStart() {
                        }

                        override fun onMessage(inputStr: String) {
                            val slideString = (passView as KnockCodePassView).passStringBuild
                            // Knock codes are 4 to 8 taps long
                            if (slideString.length in 8 downTo 4) {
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
                        patternView.dotCount = 3
                        patternView.setDotNormalSize(
                            b_2.a.b(
                                this,
                                R.dimen.pattern_dot_normal_size
                            ).toInt()
                        )
                        patternView.setDotSelectedSize(
                            b_2.a.b(
                                this,
                                R.dimen.pattern_dot_selected_size
                            ).toInt()
                        )
                        patternView.setPathWidth(
                            b_2.a.b(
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
                            b_2.a.a(this, R.color.textMainColor)
                        patternView.correctStateColor =
                            b_2.a.a(this, R.color.textMainColor)
                        patternView.isInStealthMode = false
                        patternView.isTactileFeedbackEnabled = true
                        patternView.isInputEnabled = true
                        patternView.c(object : a() {
                            override fun a(dotList: MutableList<PatternLockView.Dot>?) {
                                val sb = c.f.c.e.a.a.a(patternView, dotList!!)
                                // With dotCount 3 the range is 9 downTo 4, so patterns of 4 to 9
                                // dots are checked. Shorter ones are ignored without counting as a
                                // failure.
                                if (sb.length in patternView.dotCount * patternView.dotCount downTo 4) {
                                    inputPass(patternView, sb)
                                }
                            }

                            override fun c() {
                            }

                            override fun d() {
                            }
                        })
                    }
                }
            }
        }
    }

    private fun inputPass(view: View, pass: String) {
        when (view) {
            is PinCodePassView -> {
                if (pass == LockSettings.smartLookPassword) {
                    closeActivity()
                } else {
                    failCount++
                    view.clearPin()
                    CommonUtils.vibrate(this, 500L)
                    // Visibility 0 is VISIBLE. The tip is hidden while a banner is shown, so it
                    // only shakes when no ad is on screen.
                    if (bindingView.errorPassTipIv.visibility == 0) AppUtils.shakeView(
                        bindingView.errorPassTipIv,
                        this
                    )
                }
            }

            is KnockCodePassView -> {
                // Input shorter or longer than the stored code is neither accepted nor counted as
                // a failure.
                if (LockSettings.smartLookPassword.length == pass.length) {
                    if (pass == LockSettings.smartLookPassword) {
                        closeActivity()
                    } else {
                        view.clearInput()
                        failCount++
                        CommonUtils.vibrate(this, 500L)
                        if (bindingView.errorPassTipIv.visibility == 0) AppUtils.shakeView(
                            bindingView.errorPassTipIv,
                            this
                        )
                    }
                }
            }

            is PatternLockView -> {
                if (pass == LockSettings.smartLookPassword) {
                    closeActivity()
                } else {
                    view.g()
                    failCount++
                    CommonUtils.vibrate(this, 500L)
                    if (bindingView.errorPassTipIv.visibility == 0) AppUtils.shakeView(
                        bindingView.errorPassTipIv,
                        this
                    )
                }
            }
        }
        // After five wrong attempts, fall back to the secret question
        if (failCount == 5) {
            openSecretProtection(this)
        }
    }

    fun closeActivity() {
        finish()
    }

    private fun observeAds() {
        AdManager.getBannerAd().observe(this) { ad ->
            if (ad != null) {
                // Remove ad from any existing parent holding it
                (bindingView.adContainer.parent as? android.view.ViewGroup)?.removeView(ad)
                (ad.parent as? android.view.ViewGroup)?.removeView(ad)
                bindingView.adContainer.addView(ad)
                bindingView.adContainer.visibility = View.VISIBLE
                bindingView.adPlaceholder.visibility = View.VISIBLE
                bindingView.errorPassTipIv.visibility = View.INVISIBLE
            } else {
                bindingView.errorPassTipIv.visibility = View.VISIBLE
                bindingView.adPlaceholder.visibility = View.INVISIBLE
                bindingView.adContainer.visibility = View.INVISIBLE
                // Without an ad the error tip takes its place, and a load is requested. The
                // observer runs again when the ad arrives.
                AdManager.loadBannerAd(this)
            }
        }
    }

    companion object {
        private fun openSecretProtection(activity: WinEnterPassActivity) {
            // Must be set before closeActivity, because onDestroy reads it.
            activity.secretRedirected = true
            Intent(
                activity,
                WinEnterSecretProtectionActivity::class.java
            ).setFlags(268435456)
                .let { activity.startActivity(it) }
            activity.failCount = 0
            activity.closeActivity()
        }
    }
}
