/*
 * Asks for a security question and answer after the password is set, saves them, and then picks
 * the next screen from the granted permissions. The question key starts as the stored one and
 * changes through PetNameDialog. The next button saves the key, answer and a set flag, but only
 * when the answer field is not empty. checkPermissionsAndProceed then opens MainActivity when
 * overlay and usage-access permissions are both granted, and RequestPermissionActivity otherwise.
 * The isChangePassWord extra decides whether the screen just closes or goes on with setup, and
 * whether back exits the app.
 */
package com.dalvenor.sml.lock.assembly.password

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.base.util.ActivityMgr
import app.ui.util.DisplayUtil
import app.lock.dialog2.PetNameDialog
import app.binding.ToolbarBaseBinding
import app.lock.install.AppInstallHelper
import app.lock.install.AppUtils
import app.lock.install.LockSettings
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.home.MainActivity
import com.dalvenor.sml.lock.assembly.permission.RequestPermissionActivity

class SetSecretProtectionActivity : BaseActivity<ToolbarBaseBinding>() {

    /**
     * The same extra as on the password screen; a missing intent or extra means first-time setup.
     */
    private val changePassWordFlag by lazy {
        intent?.getBooleanExtra(
            "isChangePassWord", false
        ) ?: false
    }

    /**
     * Question key saved on the next click: the saved question shown on the screen, until a
     * choice is made in the dialog.
     */
    private var secretKey = LockSettings.secretProtectionType

    override val layoutId: Int = R.layout.activity_secret_protection

    override fun initView() {
        bindingView.lifecycleOwner = this
        ImmersionBar.with(this).statusBarColor(R.color.color_879AC7).fitsSystemWindows(false).statusBarDarkFont(true).init()
        bindingView.setClickHandler(this)
        bindingView.toolbar.setNavigationOnClickListener {
            finish()
        }
        // At start the label shows the stored question, which matches the starting secretKey.
        bindingView.actionLabel.text =
            AppUtils.getSecurityQuestionText(this, LockSettings.secretProtectionType)

        // In change mode the stored answer is filled in, so it can be kept as it is.
        if (isChangePassWord()) {
            bindingView.inputField.setText(LockSettings.secretProtectionAnswer)
        }
    }
    override fun onLoaded(isRefresh: Boolean) {
        when {
            // Installed apps are scanned only while firstGoApp is false.
            !LockSettings.firstGoApp -> {
                AppInstallHelper.scanInstalledApps()
            }
        }
    }

    private fun checkPermissionsAndProceed() {
        // Both grants are needed to go on. If either is missing, the permission screen opens, in
        // change mode too, and this screen finishes.
        val hasOverlayPermission = XXPermissions.isGranted(this, "android.permission.SYSTEM_ALERT_WINDOW")
        val hasUsageStatsPermission = AppUtils.hasUsageStatsPermission(this)
        when {
            hasOverlayPermission && hasUsageStatsPermission -> {
                if (isChangePassWord()) {
                    finish()
                } else {
                    // permissionsSet is written only on the first-setup path, with both grants
                    // present.
                    LockSettings.permissionsSet = true
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
            else -> {
                startActivity(Intent(this, RequestPermissionActivity::class.java))
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            DisplayUtil.throttleClick(v) {
                when (v.id) {
                    R.id.secretNextBtn -> {
                        // An empty field does nothing, while any other text, even only spaces, is
                        // saved. The key and the answer are written together, so the answer is
                        // stored with the question on screen.
                        if (bindingView.inputField.text.isNotEmpty()) {
                            LockSettings.secretProtectionType = secretKey
                            LockSettings.secretProtectionAnswer =
                                bindingView.inputField.text.toString()
                            LockSettings.secretProtectionSet = true
                            // The save happens before the permission check, so the answer is kept
                            // even when the next screen is the permission request.
                            checkPermissionsAndProceed()
                        }
                    }
                    R.id.choiceProtection -> {
                        // On a choice, the label and secretKey change together. The field is then
                        // focused and the keyboard shown for the new answer.
                        PetNameDialog {
                             bindingView.actionLabel.text = AppUtils.getSecurityQuestionText(this, it)
                             secretKey = it
                             bindingView.inputField.apply {
                                isFocusable = true
                                isFocusableInTouchMode = true
                                requestFocus()
                                DisplayUtil.showKeyboard(this@SetSecretProtectionActivity)
                            }
                        }.apply {
                            // This apply runs when the dialog is built, before it shows, so the
                            // answer field is emptied even if no question is chosen.
                            this@SetSecretProtectionActivity.bindingView.inputField.setText("")
                        }.show(supportFragmentManager, "SelectSecretProtectionDialog")
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes only this screen in change mode and exits the app otherwise, then the event
        // still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            when {
                isChangePassWord() -> finish()
                else -> ActivityMgr.exitApp()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun isChangePassWord(): Boolean {
        return changePassWordFlag
    }
}
