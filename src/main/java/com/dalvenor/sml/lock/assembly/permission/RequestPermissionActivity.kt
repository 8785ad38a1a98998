/*
 * Walks the user through granting the overlay permission and usage access, then opens
 * MainActivity. onLoaded seeds two flags on LockStateModel from the current grant state and
 * observes both; each observer moves on only when both flags are true. Tapping a row starts the
 * system request and, half a second later, opens a guide screen on top. Results come back through
 * the XXPermissions callback for the overlay permission, or through onActivityResult with request
 * code 4369 for usage access, and each updates its matching flag.
 */
package com.dalvenor.sml.lock.assembly.permission

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import app.base.util.ActivityMgr
import app.ui.util.DisplayUtil
import app.binding.ActivityRequestPermissionBinding
import app.lock.install.AppInstallHelper
import app.lock.install.AppUtils
import app.lock.install.LockSettings
import app.lock.state2.LockStateModel
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.home.MainActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestPermissionActivity : BaseActivity<ActivityRequestPermissionBinding>() {

    override val layoutId: Int = R.layout.activity_request_permission

    /**
     * enabledFlag tracks the overlay permission and pendingFlag tracks usage access; the layout
     * binds to both through setVm.
     */
    private val viewModel: LockStateModel by viewModel()

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.setVm(viewModel)
        bindingView.setClick(this)
        // Colours the status bar, uses dark icons, and does not fit the content to the system
        // windows.
        ImmersionBar
            .with(this)
            .statusBarColor(R.color.material_dynamic_neutral0)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()

        bindingView.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onLoaded(isRefresh: Boolean) {
        // The flags are seeded before the observers attach, so the observers see the current grant
        // state. If both permissions are already granted, the screen goes straight on to
        // MainActivity.
        viewModel.enabledFlag.value = XXPermissions.isGranted(this, "android.permission.SYSTEM_ALERT_WINDOW")
        viewModel.pendingFlag.value = AppUtils.hasUsageStatsPermission(this)

        viewModel.enabledFlag.observe(this) {
            if (it == true && viewModel.pendingFlag.value == true) {
                enterMainActivity()
            }
        }

        viewModel.pendingFlag.observe(this) {
            if (it == true && viewModel.enabledFlag.value == true) {
                enterMainActivity()
            }
        }
    }

    /**
     * The request and the guide screen start together; launchAnimatedScreen runs whatever the
     * result of the request turns out to be.
     */
    private fun requestOverlayPermission() {

        XXPermissions.with(this)
            .permission("android.permission.SYSTEM_ALERT_WINDOW")
            .request(object : OnPermissionCallback {

                override fun onDenied(permissions: MutableList<String>, permanently: Boolean) {
                    // On a permanent denial the user is sent to the permission settings page
                    // instead of being asked again.
                    if (permanently) {
                        Log.e("TAG", "拒绝悬浮窗权限")
                        XXPermissions.startPermissionActivity(this@RequestPermissionActivity, permissions)
                    } else {
                        Log.e("TAG", "未开启悬浮窗权限")
                    }
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // Only a full grant sets enabledFlag; its observer then also checks
                    // pendingFlag before leaving.
                    if (allGranted) {
                        Log.e("TAG", "同意悬浮窗权限")
                        viewModel.enabledFlag.value = true
                    }
                }

            })

        launchAnimatedScreen()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4369 is the request code passed with the usage-access settings intent in onClick.
        if (requestCode == 4369) {
            Log.e("TAG", "权限是否开启" + AppUtils.hasUsageStatsPermission(this))
            viewModel.pendingFlag.value = AppUtils.hasUsageStatsPermission(this)

            // The installed-app scan runs only once usage access is confirmed.
            if (AppUtils.hasUsageStatsPermission(this)) {
                AppInstallHelper.scanInstalledApps()
            }
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            DisplayUtil.throttleClick(it) {
                when (it.id) {
                    R.id.flAppPendingPermissions -> {
                        // Usage-access settings need API 21 or later; on older devices the tap
                        // only logs a message.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                            startActivityForResult(intent, 4369)

                            // The guide screen starts 500 ms after the settings screen is
                            // launched.
                            launchNonAnimatedScreen()
                        } else {
                            Log.e("TAG", "VERSION.SDK_INT < LOLLIPOP")
                        }
                    }

                    R.id.flAppEnabledPermissions -> {
                        requestOverlayPermission()
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back presses are reported to ActivityMgr and then still passed on to the default
        // onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // 处理返回键
            ActivityMgr.handleBackPressed()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun launchAnimatedScreen() {
        CoroutineScope(Dispatchers.Main).launch {
            // The guide starts half a second after the call, once the permission request or
            // settings screen has been started.
            delay(500)
            val intent = Intent(this@RequestPermissionActivity, PermissionAnimateActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    private fun launchNonAnimatedScreen() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            val intent = Intent(this@RequestPermissionActivity, PermissionNonAnimated::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    private fun RequestPermissionActivity.enterMainActivity() {
        // With both flags already true each observer calls this; only the first opens MainActivity.
        if (isFinishing) return
        // Marks setup as complete in LockSettings before MainActivity opens.
        LockSettings.permissionsSet = true
        // 返回主页
        val mainIntent = Intent(this@RequestPermissionActivity, MainActivity::class.java)
        startActivity(mainIntent)
        // Finishing removes this screen and makes isFinishing true, which stops the second
        // observer call from opening MainActivity again.
        finish()
    }
}
