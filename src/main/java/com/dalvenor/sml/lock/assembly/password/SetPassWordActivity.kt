/*
 * Takes a new lock password twice in an input view that can be swapped, and saves it with its type
 * when both entries match. switchLayout puts a PIN, knock-code or pattern view into leftPanel. The
 * next button runs handlePassInput, which reads that view into the field for the current step. For
 * a pattern, the listener has already recorded the entry. An accepted first entry sets lockEnabled
 * and builds a fresh view. A match on the repeat saves the password, and a mismatch goes back to
 * step one. In change mode the screen then closes; otherwise it goes on to
 * SetSecretProtectionActivity.
 */
package com.dalvenor.sml.lock.assembly.password

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.base.util.ActivityMgr
import app.core.util.log.AdLogger
import app.ui.util.DisplayUtil
import pattern.listener.PatternDotListenerAdapter
import pattern.util.PatternCodec
import pattern.util.ResourceUtils
import app.lock.dialog2.PassChoiceDialog
import app.lock.state.SettingsViewModel
import app.binding.PanelBinding
import app.lock.install.LockSettings
import com.gyf.immersionbar.ImmersionBar
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.knockcodeview.views.KnockCodePassView
import com.dalvenor.patternlockview.PatternLockView
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.tools.weight.PinCodePassView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Two-step setup: the first entry goes into confirmPass and the repeat into savedPass.
 * viewModel.lockEnabled tells which step is active, and the password is stored only when both
 * entries match.
 */
class SetPassWordActivity : BaseActivity<PanelBinding>() {

    /**
     * The input view now in leftPanel, replaced on every switchLayout call. It is null when the
     * layout code is not recognised, and handlePassInput picks its branch from the view's runtime
     * type.
     */
    private var passwordView: View? = null
    /**
     * Read once from the launching intent, and false when the intent or extra is missing. True
     * means an existing password is being changed, so a saved match or the back key only closes
     * this screen.
     */
    private val changePassWordFlag by lazy {
        intent?.getBooleanExtra(
            "isChangePassWord", false
        ) ?: false
    }

    /**
     * Read by the fallback branch of handlePassInput and cleared by the pattern listener.
     */
    private var tempPass: String = ""
    /**
     * The first entry. It stays empty until an entry of accepted length arrives, and while it is
     * empty the flow stays on step one.
     */
    private var confirmPass: String = ""
    /**
     * The repeat entry, filled only during the second step. Nothing is stored until it equals
     * confirmPass.
     */
    private var savedPass: String = ""

    private val viewModel: SettingsViewModel by viewModel()

    override val layoutId: Int = R.layout.activity_set_password

    override fun initView() {
        // lifecycleOwner lets the layout's bindings observe the view model values bound on the
        // next lines.
        bindingView.lifecycleOwner = this
        ImmersionBar.with(this).statusBarColor(R.color.color_3DDB8).fitsSystemWindows(false).statusBarDarkFont(true).init()
        bindingView.setStatus(viewModel)
        bindingView.setProfile(LockSettings)
        bindingView.setItem(this)
    }


    override fun onLoaded(isRefresh: Boolean) {
        // The first input view follows the stored password type. An unknown type leaves leftPanel
        // empty and passwordView null.
        switchLayout(LockSettings.passwordType)
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            DisplayUtil.throttleClick(v) {
                when (v.id) {
                    R.id.nextBtn -> {
                        // A null lockEnabled is not equal to false, so it is handled as the repeat
                        // step, the same as true.
                        if (viewModel.lockEnabled.value == false) {
                            handlePassInput()
                        } else {
                            handlePassInput(true)
                        }
                    }
                    R.id.upDataPassWord -> {
                        // The chosen type is kept in savedPassType, so the rebuilds after each step use
                        // the same input kind.
                        PassChoiceDialog { _, passType ->
                            viewModel.savedPassType.value = passType
                            switchLayout(passType)
                        }.show(supportFragmentManager, "ChangePassTypeDialog")
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // During first-time setup, back exits the app; in change mode it closes only this screen.
        // In both cases the event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            when {
                isChangePassWord() -> finish()
                else -> ActivityMgr.exitApp()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Clears all three entries, so after a mismatch both entries must be typed again.
     */
    private fun resetPasswords() {
        confirmPass = ""
        savedPass = ""
        tempPass = ""
    }

    /**
     * Runs one step of the entry: isSavePass false fills confirmPass, true fills savedPass. It
     * then either advances, stores the password or starts over.
     */
    private fun handlePassInput(isSavePass: Boolean = false) {
        when (val view = passwordView) {// 对不同类型的密码进行处理
            is PinCodePassView -> { // 数字密码
                val pin = view.getPinCode()
                // A PIN of 4 to 8 digits is accepted. For example, "123" is cleared instead, and
                // the step below finds nothing new to act on.
                if (pin.length in 4..8) {
                    if (isSavePass) savedPass = pin
                    else confirmPass = pin
                } else {
                    bindingView.rightPanel.visibility = View.INVISIBLE
                    view.clearPin()
                }
            }
            is KnockCodePassView ->  { // 试探密码
                val passStringBuild = view.getPassStringBuild()
                if (passStringBuild.length in 4..8) {
                    if (isSavePass) savedPass = passStringBuild
                    else confirmPass = passStringBuild
                } else {
                    bindingView.rightPanel.visibility = View.INVISIBLE
                    view.clearInput()
                }
            }
            else -> {
                // The pattern view lands here. Its value was already written by the listener in
                // switchLayout, so this branch only copies tempPass when it holds 4 to 8
                // characters.
                if (tempPass.length in 4..8) {
                    confirmPass = tempPass
                }
            }
        }

        when {
            isSavePass -> {
                // Nothing happens until both entries exist, so a rejected repeat simply waits for
                // another try.
                if (confirmPass.isNotEmpty() && savedPass.isNotEmpty()) {
                    if (confirmPass == savedPass) {
                        LockSettings.smartLookPassword = confirmPass
                        // The stored type comes from savedPassType, not from the current view.
                        LockSettings.passwordType = viewModel.savedPassType.value.toString()
                        if (isChangePassWord()) {
                            finish()
                        } else {
                            // First-time setup goes on to the security question screen, started
                            // without the change flag, and marks the password as set.
                            startActivity(
                                Intent(
                                    this,
                                    SetSecretProtectionActivity::class.java
                                )
                            )
                            LockSettings.passwordSet = true
                            finish()
                        }
                    } else {
                        // On a mismatch the flow goes back to step one with a fresh view and empty
                        // entries.
                        viewModel.lockEnabled.value = false
                        bindingView.leftPanel.removeAllViews()
                        bindingView.rightPanel.visibility = View.INVISIBLE
                        viewModel.savedPassType.value?.let { switchLayout(it) }
                        resetPasswords()
                    }
                }
            }
            else -> {
                // An accepted first entry moves to the repeat step. The rebuilt view starts empty,
                // so the first entry cannot carry over, and a view is built only when
                // savedPassType holds a value.
                if (confirmPass.isNotEmpty()) {
                    viewModel.lockEnabled.value = true
                    bindingView.rightPanel.visibility = View.INVISIBLE
                    bindingView.leftPanel.removeAllViews()
                    viewModel.savedPassType.value?.let { switchLayout(it) }
                }
            }
        }
    }

    private fun isChangePassWord(): Boolean {
        return changePassWordFlag
    }

    /**
     * Builds the view for "patternPass", "pinPass" or "knockCodePass" and places it alone in
     * leftPanel. Any other code gives null and an empty panel.
     */
    private fun switchLayout(layoutCode: String) {
        AdLogger.log("layoutCode = $layoutCode", "LayoutCode")
        passwordView = when (layoutCode) {
            "patternPass" -> {
                layoutInflater.inflate(
                    R.layout.layout_pattern_pass,
                    null,
                    false
                )
            } // 图案密码
            "pinPass" -> { // PIN密码
                PinCodePassView(this@SetPassWordActivity)
            }
            "knockCodePass" -> { // 试探密码
                KnockCodePassView(this@SetPassWordActivity)
            }
            else -> {
                null
            }
        }

        // Clearing first keeps a single input view in the panel when this runs again for the next
        // step.
        bindingView.leftPanel.removeAllViews()
        passwordView?.let { bindingView.leftPanel.addView(it) }

        if (layoutCode == "patternPass") {
            passwordView?.findViewById<PatternLockView?>(R.id.pattern_lock_view)?.let { patternLockView ->
                patternLockView.dotCount = 3
                patternLockView.dotNormalSize = ResourceUtils.getDimensionCompat(this, R.dimen.dp_16).toInt()
                patternLockView.dotSelectedSize = ResourceUtils.getDimensionCompat(this, R.dimen.dp_14).toInt()
                patternLockView.pathWidth = ResourceUtils.getDimensionCompat(this, R.dimen.dp_18).toInt()
                patternLockView.setAspectRatioEnabled(true)
                patternLockView.setAspectRatio(2)
                patternLockView.setViewMode(0)
                patternLockView.dotAnimationDuration = 150
                patternLockView.pathEndAnimationDuration = 100
                patternLockView.normalStateColor = ResourceUtils.getColorCompat(this, R.color.loding_close)
                patternLockView.correctStateColor = ResourceUtils.getColorCompat(this, R.color.loding_close)
                patternLockView.isInStealthMode = false
                patternLockView.isTactileFeedbackEnabled = true
                patternLockView.isInputEnabled = true

                // Pattern entries skip the reading done by the next button. The listener writes
                // straight into the field for the current step, and the next button then checks
                // it.
                patternLockView.addPatternLockListener(object : PatternDotListenerAdapter() {
                    override fun onPatternStart(pattern: List<PatternLockView.Dot>) {
                        val patternString = PatternCodec.toPatternString(patternLockView, pattern)
                        // The PatternCodec string must be 4 to 9 characters long. Outside that
                        // range the drawn pattern is cleared and the fields keep their values.
                        if (patternString.length in 4..(patternLockView.dotCount * patternLockView.dotCount)) {
                            // lockEnabled true means the repeat step, so the entry goes to
                            // savedPass.
                            if (viewModel.lockEnabled.value == true){
                                savedPass = patternString
                            } else {
                                confirmPass = patternString
                            }
                        } else {
                            patternLockView.clearPattern()
                        }
                    }

                    override fun onPatternCleared() {
                        tempPass = ""
                    }

                    override fun onPatternComplete() {
                        tempPass = ""
                    }
                })
            }
        }
    }
}
