/*
 * Runs the splash screen: it preloads or shows app-open ads, then routes the user to the guide,
 * password setup, security-question setup, permission request or password entry screen. State is
 * shared through the global LockSettings flags and the view model's enabled, timeout and delay
 * values, which the layout also binds to. On the very first launch, onLoaded only preloads ads,
 * and startProgress waits for the policy checkbox and a tap on Continue. On a later cold launch,
 * startProgress runs at once. On a warm launch, the ad is skipped. When the progress ends, the
 * chosen ad's dismissal, or its absence, leads to openGuideOrNext and then openNextScreen, which
 * sets firstInitAd.
 */
package com.dalvenor.sml.lock

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.util.DisplayUtil
import app.core.base.util.toast
import ads.appopen.AdManager
import ads.appopen.AppOpenManager
import app.core.lock.main.databinding.ActivitySplashBinding
import app.lock.install.AppUtils
import app.lock.install.LockSettings
import app.lock.install.model.LockSettingsViewModel
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.sml.lock.assembly.H5Activity
import com.dalvenor.sml.lock.assembly.home.GuidePagesActivity
import com.dalvenor.sml.lock.assembly.password.EnterPassActivity
import com.dalvenor.sml.lock.assembly.password.SetPassWordActivity
import com.dalvenor.sml.lock.assembly.password.SetSecretProtectionActivity
import com.dalvenor.sml.lock.assembly.permission.RequestPermissionActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    /**
     * Read lazily from the launching intent; a null intent or a missing extra both give false.
     */
    private val isWarmStart by lazy { intent?.getBooleanExtra("isWarmStart", false) == true }//是否为热启动
    private val viewModel by viewModel<LockSettingsViewModel>()

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        DisplayUtil.throttleClick(v, callback = {
            when (v.id) {
                R.id.tvUserPrivacyPolicy -> {//隐私政策
                    val intent = Intent(this, H5Activity::class.java)
                    intent.putExtra(
                        "h5Url",
                        "https://policy-site.example/privacy_policy.html"
                    )
                    startActivity(intent)
                }

                R.id.tvUserTermsAndConditions -> {//用户协议
                    val intent = Intent(this, H5Activity::class.java)
                    intent.putExtra(
                        "h5Url",
                        "https://policy-site.example/terms_and_conditions.html"
                    )
                    startActivity(intent)
                }

                R.id.tvContinue -> {//继续
                    //需要先阅读协议
                    if (viewModel.enabled.value == false) {
                        resources.getString(R.string.please_agree_policy).toast()
                    } else {
                        startProgress()
                    }
                }

                R.id.ll_is_enabled -> {//协议选中状态
                    // Throws if enabled is still null, so the view model must give it an initial
                    // value.
                    viewModel.enabled.value = !viewModel.enabled.value!!
                }
            }
        })

    }

    override fun initView() {
        // The layout reads viewModel and LockSettings through data binding, and setting the
        // lifecycle owner lets those LiveData values refresh the view.
        bindingView.setLifecycleOwner(this)
        bindingView.setViewModel(viewModel)//绑定数据视图
        bindingView.setSettings(LockSettings)//绑定全局数据类
        bindingView.setClickListener(this)//绑定点击事件
        ImmersionBar.with(this).statusBarColor(com.dalvenor.base_lib.R.color.white).statusBarDarkFont(true)
            .init()

    }

    override val layoutId: Int = R.layout.activity_splash

    override fun onLoaded(isRefresh: Boolean) {
        // firstInitAd stays false until openNextScreen runs, so the first launch only starts
        // loading the first and intro ads and leaves progress to the Continue button.
        if (!LockSettings.firstInitAd) {//首次启动，预加载开屏广告
            LockSettings.splashStarUiChanged=false
            AdManager.loadFirstAppOpenAd(this)
            AdManager.loadIntroAppOpenAd(this)
        } else {
            // A warm start hides the splash content and moves on after 400 ms, without the
            // progress bar or an ad.
            if (isWarmStart) {//热启动，稍后直接进入下一页
                lifecycleScope.launch {
                    bindingView.splashContent.setVisibility(View.GONE)
                    delay(400)
                    openNextScreen()
                }
            } else {//冷启动加载广告处
                // The cold-start ad load and the progress start together; if the ad has not
                // arrived when the progress ends, showCoolAppOpenAd navigates without it.
                AdManager.loadCoolAppOpenAd(this)
                 startProgress()
            }
        }


    }


    private fun openNextScreen() {
        // Set before routing, so any later launch takes the else branch in onLoaded.
        LockSettings.firstInitAd=true
        viewModel.viewModelScope.launch {
                // Setup screens come in a fixed order: password, then security questions, then
                // permissions; only when all are recorded are the live permissions checked.
                if (!LockSettings.firstGoApp) {//首次进入app
                    AdManager.loadHomeAppOpenAd(this@SplashActivity)
                    AdManager.loadBannerAd(this@SplashActivity)
                    if (!LockSettings.passwordSet) {//首次进入，需设置密码
                        startActivity(Intent(this@SplashActivity, SetPassWordActivity::class.java))
                        finish()
                    } else if (!LockSettings.secretProtectionSet) {//需设置密保问题
                        startActivity(
                            Intent(
                                this@SplashActivity,
                                SetSecretProtectionActivity::class.java
                            )
                        )
                        finish()
                    } else if (!LockSettings.permissionsSet) {//需设置权限
                        startActivity(Intent(this@SplashActivity, RequestPermissionActivity::class.java))
                        finish()
                    } else {//页面权限已设置，需判断权限是否还在
                        // permissionsSet only records that setup was completed once; if the
                        // overlay or usage-stats permission has since been revoked, the user goes
                        // back to the request screen.
                        if (
                            XXPermissions.isGranted(
                                this@SplashActivity,
                                Manifest.permission.SYSTEM_ALERT_WINDOW
                            )
                            && AppUtils.hasUsageStatsPermission(this@SplashActivity)
                        ) {//有权限，直接进入
                            startActivity(Intent(this@SplashActivity, EnterPassActivity::class.java))
                            finish()
                        }else{//无权限，重新设置页面
                            startActivity(Intent(this@SplashActivity, RequestPermissionActivity::class.java))
                            finish()
                        }
                    }
                } else {//再次进入，需判断权限是否还在
                    if (
                        XXPermissions.isGranted(
                            this@SplashActivity,
                            Manifest.permission.SYSTEM_ALERT_WINDOW
                        )
                        && AppUtils.hasUsageStatsPermission(this@SplashActivity)
                    ) {//有权限直接进入
                        startActivity(Intent(this@SplashActivity, EnterPassActivity::class.java))
                        finish()
                    }else{//权限丢失,重新显示权限设置页面
                        startActivity(Intent(this@SplashActivity, RequestPermissionActivity::class.java))
                        finish()
                    }
                }
        }

    }

    private fun openGuideOrNext() {
        // When the guide is shown, openNextScreen is not called here, so firstInitAd is left
        // unchanged.
        if (!LockSettings.appFirstOpenApp) {//首次进入app
            startActivity(Intent(this, GuidePagesActivity::class.java))
            finish()
        } else {
            openNextScreen()
        }

    }

    //展示冷启动的开屏广告
    private fun showCoolAppOpenAd() {
        // With no loaded ad, navigation happens immediately.
        if (AdManager.coolAppOpenAd.value != null) {
            AppOpenManager.showCoolAppOpen(this) {
                onAdShown {

                }

                onAdFailed {

                }

                // Navigation waits for dismissal; the shown and failed callbacks do nothing.
                onAdDismissed {
                    openGuideOrNext()
                }
            }
        } else openGuideOrNext()
    }

    //展示首次启动的开屏广告
    private fun showFirstCoolAppOpenAd() {
        // Same flow as showCoolAppOpenAd, but it uses the ad preloaded on first launch.
        if (AdManager.firstAppOpenAd.value != null) {
            AppOpenManager.showFirstCoolAppOpen(this) {
                onAdShown {

                }

                onAdFailed {

                }

                onAdDismissed {
                    openGuideOrNext()
                }
            }
        } else openGuideOrNext()
    }

    //启动进度条，进度走完后展示开屏广告
    private fun startProgress() {
        // The layout can read this flag through the settings binding set in initView.
        LockSettings.splashStarUiChanged=true
        // This local flag ends the polling loop once the progress target is hit.
        var reload = true
        viewModel.viewModelScope.launch {
                while (reload) {
                    // An exact match is needed: timeout grows by 10 every 50 ms. For example,
                    // starting at 0 with a delay of 100, it matches on the eleventh check, about
                    // 500 ms in.
                    if (viewModel.timeout.value == viewModel.delay.value) {
                        reload = false
                        // The first-launch ad is used until openNextScreen has set firstInitAd;
                        // after that, the cold-start ad is used.
                        if (!LockSettings.firstInitAd) {
                            showFirstCoolAppOpenAd()
                        } else {
                            showCoolAppOpenAd()
                        }

                    }
                    delay(50)
                    // This still runs once after the match, then the loop exits because reload is
                    // false.
                    viewModel.timeout.value = viewModel.timeout.value?.plus(10)

                }
        }
    }
}
