/*
 * Guards entry to the main screen with the stored password, using a PIN, knock-code or pattern
 * input chosen by LockSettings.passwordType. setupPassView builds that input, places it in
 * secondaryContainer and attaches a listener that hands finished entries to checkPassInput. A
 * match opens MainActivity and finishes this screen. A mismatch clears the input, vibrates and
 * shakes the fallback image, and the fifth counted mismatch sends the user to
 * WinEnterSecretProtectionActivity. A banner ad observed from AdManager fills primaryContainer,
 * and the images swap depending on whether an ad is available.
 */
package com.dalvenor.sml.lock.assembly.password

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.knockcodeview.views.KnockCodePassView
import com.dalvenor.patternlockview.PatternLockView
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.home.MainActivity
import com.dalvenor.sml.lock.tools.weight.PinCodePassView
import app.base.util.ActivityMgr
import app.ui.util.DisplayUtil
import app.core.util.log.AdLogger
import app.callback.Callback
import app.pager.tab.PinCodeCallback
import ads.appopen.AdManager
import ads.appopen.NativeAdManager
import app.lock.install.AppInstallHelper
import app.lock.install.AppUtils
import app.lock.install.LockSettings
import app.binding.PanelBaseBinding
import pattern.listener.PatternDotListenerAdapter
import pattern.util.PatternCodec
import pattern.util.ResourceUtils
import com.gyf.immersionbar.ImmersionBar

class EnterPassActivity : BaseActivity<PanelBaseBinding>() {

    override val layoutId: Int = R.layout.panel_base

    private var passView: View? = null
    override fun initView() {

        bindingView.lifecycleOwner = this;
        bindingView.setTitleModel(LockSettings)
        ImmersionBar.with(this)
            .statusBarColor(R.color.app_tip_bar_bg)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onLoaded(isRefresh: Boolean) {

        setupPassView()
        observeAds()

        AppInstallHelper.scanInstalledApps()

    }

    /**
     * Counts wrong entries since this screen opened or since the last redirect to secret
     * protection; only mismatches that reach the comparison add to it.
     */
    var errorCount = 0

    /**
     * Compares the entry with LockSettings.smartLookPassword by exact string equality; the view's
     * type decides how its input is cleared after a miss.
     */
    fun checkPassInput(passView: View, inputPass: String) {
        var isRight = false
        when (passView) {
            is PinCodePassView -> {

                isRight = inputPass == LockSettings.smartLookPassword

                if (isRight) {
                    goToMain()
                } else {
                    errorCount++
                    passView.clearPin()
                    DisplayUtil.vibrate(this@EnterPassActivity, 500)
                    // The shake plays only while secondaryImage is visible, which updateAdView
                    // sets when no banner ad is available.
                    if (bindingView.secondaryImage.visibility == View.VISIBLE) {
                        AppUtils.startViewAnimation(bindingView.secondaryImage, this@EnterPassActivity)
                    }
                }

            }

            is KnockCodePassView -> {

                // A knock entry whose length differs from the stored password is ignored: it is
                // neither cleared nor counted, so 5 taps against a 6-character password leave
                // errorCount unchanged.
                if (LockSettings.smartLookPassword.length == inputPass.length) {
                    isRight = inputPass == LockSettings.smartLookPassword

                    if (isRight) {
                        goToMain()
                    } else {
                        passView.clearInput()
                        errorCount++
                        DisplayUtil.vibrate(this@EnterPassActivity, 500)
                        if (bindingView.secondaryImage.visibility == View.VISIBLE) {
                            AppUtils.startViewAnimation(
                                bindingView.secondaryImage,
                                this@EnterPassActivity
                            )
                        }
                    }
                }
            }

            is PatternLockView -> {
                isRight = inputPass == LockSettings.smartLookPassword

                if (isRight) {
                    goToMain()
                } else {

                    passView.clearPattern()
                    errorCount++

                    DisplayUtil.vibrate(this@EnterPassActivity, 500)
                    if (bindingView.secondaryImage.visibility == View.VISIBLE) {
                        AppUtils.startViewAnimation(bindingView.secondaryImage, this@EnterPassActivity)
                    }
                }
            }
        }

        // Checked after every entry, so the fifth counted miss redirects at once;
        // goToSecretProtection resets the counter to 0.
        if (errorCount == 5) {

            goToSecretProtection()

        }
    }

    private fun goToSecretProtection() {

        startActivity(Intent(this@EnterPassActivity,WinEnterSecretProtectionActivity::class.java))
        errorCount = 0
        finish()
    }

    private fun goToMain() {
        // finish() removes this screen from the back stack, so Back from MainActivity does not
        // return to password entry.
        startActivity(Intent(this@EnterPassActivity,MainActivity::class.java))
        finish()

    }

    override fun onDestroy() {
        // Destroys the shared banner along with this screen, then starts a new banner load for the
        // activity that ActivityMgr reports as current.
        AdManager.bannerAd.value?.destroy()
        AdManager.loadBannerAd(ActivityMgr.currentActivity);
        NativeAdManager.destroyAd()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back finishes this screen; the event is then still passed to the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {

            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    fun updateAdView(ad: AdView?) {
        // A View can have only one parent, so the ad is detached from any current parent first;
        // otherwise addView would throw.
        if (ad != null) {
            (bindingView.primaryContainer.parent as? ViewGroup?)?.removeView(ad)
            (ad.parent as? ViewGroup?)?.removeView(ad)

            bindingView.primaryContainer.addView(ad)
            bindingView.primaryContainer.visibility = View.VISIBLE
            bindingView.primaryImage.visibility = View.VISIBLE
            bindingView.secondaryImage.visibility = View.INVISIBLE
        } else {
            // With no ad, the fallback image is shown in place of the banner area and a banner
            // load is requested.
            bindingView.secondaryImage.visibility = View.VISIBLE
            bindingView.primaryImage.visibility = View.INVISIBLE
            bindingView.primaryContainer.visibility = View.INVISIBLE

            AdManager.loadBannerAd(this)
        }
    }

    private fun observeAds() {

        // Banner Ad
        AdManager.bannerAd.observe(this) { ad ->

            updateAdView(ad)
        }
    }

    private fun setupPassView() {


        // An unrecognised passwordType yields null, which leaves secondaryContainer empty with no
        // listener attached. The PIN view is sized to the stored password's length.
        passView = when (LockSettings.passwordType) {

            "pinPass" -> {

                PinCodePassView(this@EnterPassActivity, LockSettings.smartLookPassword.length)

            }

            "knockCodePass" -> {

                KnockCodePassView(this@EnterPassActivity)
            }

            "patternPass" -> {

                // For patterns, the inflated layout only holds the grid; the PatternLockView is
                // looked up inside it below by R.id.pattern_lock_view.
                layoutInflater.inflate(R.layout.toolbar_layout, null, false)
            }

            else -> {
                null;
            }

        }

        bindingView.secondaryContainer.let {

            it.removeAllViews()
            passView?.apply {
                it.addView(passView)
            }
        }



        when (LockSettings.passwordType) {

            "pinPass" -> {


                // Copying the mutable property into a local val allows the smart cast that the
                // is-check needs.
                val passView = passView
                if (passView is PinCodePassView) {
                    passView.setPinCodeListener(object : PinCodeCallback {

                        override fun onPinEntered(passPinView: PinCodePassView) {
                            AdLogger.log("pin inputEnd", "PinCodeView")
                            checkPassInput(passPinView, passPinView.getPinCode())
                        }


                        override fun onPinCancelled() {
                            AdLogger.log("pin inputStar", "PinCodeView")
                        }

                    })
                }
            }

            "knockCodePass" -> {
                val passView = passView
                if (passView is KnockCodePassView) {
                    passView.setKnockCodeClick(object : Callback {
                        override fun onStart() {
                        }

                        override fun onFinish() {
                        }

                        override fun onMessage(inputStr: String?) {
                            // The input is read from the view's built pass string rather than from
                            // the callback argument. Only lengths 4 to 8 are checked, and shorter
                            // or longer entries are dropped without counting.
                            val inputStr = passView.getPassStringBuild()
                            if (inputStr.length in 4..8) {
                                checkPassInput(passView, inputStr)
                            }
                        }
                    })
                }
            }

            "patternPass" -> {
                val passView = passView
                if (passView != null) {

                    val mPatternLockView = passView.findViewById<PatternLockView>(R.id.pattern_lock_view)
                    if (mPatternLockView != null) {
                        mPatternLockView.setDotCount(3)
                        setupColors(mPatternLockView)
                        setupSize(mPatternLockView)
                        setupBehavior(mPatternLockView)
                        mPatternLockView.addPatternLockListener(object :
                            PatternDotListenerAdapter() {
                            override fun onPatternStart(list: List<PatternLockView.Dot>) {
                                // The check is driven from onPatternStart; the cleared and
                                // complete callbacks below do nothing.
                                val inputStr = PatternCodec.toPatternString(mPatternLockView, list);
                                // With dotCount 3 the upper bound is 3 * 3 = 9, so pattern strings
                                // of 4 to 9 characters are checked and shorter ones are ignored
                                // without counting an error.
                                if (inputStr.length in 4..(mPatternLockView.dotCount * mPatternLockView.dotCount)) {
                                    checkPassInput(mPatternLockView, inputStr)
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

    private fun setupColors(patternView: PatternLockView) {

        // Normal and correct states share the primary colour, so a correct pattern shows no colour
        // change.
        patternView.setNormalStateColor(ResourceUtils.getColorCompat(this, R.color.primary))
        patternView.setCorrectStateColor(ResourceUtils.getColorCompat(this, R.color.primary))

    }

    private fun setupSize(patternView: PatternLockView) {

        patternView.setDotNormalSize(
            ResourceUtils.getDimensionCompat(this, R.dimen.pattern_lock_dot_size).toInt()
        )
        patternView.setDotSelectedSize(
            ResourceUtils.getDimensionCompat(this, R.dimen.pattern_lock_dot_selected_size).toInt()
        )
        patternView.setPathWidth(
            ResourceUtils.getDimensionCompat(this, R.dimen.pattern_lock_path_width).toInt()
        )

    }

    private fun setupBehavior(patternView: PatternLockView) {

        patternView.setAspectRatioEnabled(
            true
        )
        patternView.setAspectRatio(2)
        patternView.setViewMode(0)

        patternView.setDotAnimationDuration(150)
        patternView.setPathEndAnimationDuration(100)
        // Stealth mode is off, so the drawn path stays visible while the pattern is entered.
        patternView.setInStealthMode(false)

        patternView.setTactileFeedbackEnabled(true)

        // Input is enabled explicitly so the grid accepts touches as soon as it is shown.
        patternView.setInputEnabled(true)
    }
}
