/*
 * Shows onboarding pages in a ViewPager and, when the guide button is tapped, may show an intro
 * app-open ad before moving on. onLoaded builds one ImageView per drawable and hands the views to
 * ImagePagerAdapter, and each page change writes the position into the view model's counter. A tap
 * calls showIntroAd, which calls routeToNextScreen once the ad is dismissed or fails, or at once
 * if no ad is loaded. routeToNextScreen starts the first unfinished setup step, based on
 * LockSettings and runtime permission checks, and finishes this screen.
 */
package com.dalvenor.sml.lock.assembly.home

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import app.base.util.ActivityMgr
import app.ui.util.DisplayUtil
import app.pager.ImagePagerAdapter
import ads.appopen.AdManager
import ads.appopen.AppOpenManager
import app.shared.lock.main.databinding.GuidePagesBinding
import app.lock.state.NumberViewModel
import app.lock.install.AppUtils
import app.lock.install.LockSettings
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.SplashActivity
import com.dalvenor.sml.lock.assembly.password.EnterPassActivity
import com.dalvenor.sml.lock.assembly.password.SetPassWordActivity
import com.dalvenor.sml.lock.assembly.password.SetSecretProtectionActivity
import com.dalvenor.sml.lock.assembly.permission.RequestPermissionActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuidePagesActivity : BaseActivity<GuidePagesBinding>() {
    /**
     * Passed to the layout through setViewModel; its counter holds the selected page index.
     */
    private val viewModel by viewModel<NumberViewModel>()

    /**
     * Pages appear in this list order, one page per entry.
     */
    private val pageImageIds = mutableListOf(
        R.drawable.app_guide_img_1,
        R.drawable.app_guide_img_3,
        R.drawable.app_guide_img_2
    )

    private var pageViews = mutableListOf<ImageView>()

    override val layoutId: Int = R.layout.guide_layout

    override fun initView() {
        bindingView.setLifecycleOwner(this)
        bindingView.setViewModel(viewModel)
        bindingView.setClick(this)
        ImmersionBar.with(this).statusBarColor(R.color.guild_status_bar_color).statusBarDarkFont(true).init()
    }

    override fun onLoaded(isRefresh: Boolean) {
        setupPages()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            DisplayUtil.throttleClick(v) {
                when (v.id) {
                    R.id.guide_click_tv -> {
                        showIntroAd()
                    }
                }
            }
        }
    }


    /**
     * Asks ActivityMgr to finish SplashActivity as this screen is destroyed.
     */
    override fun onDestroy() {
        ActivityMgr.finishActivity(SplashActivity::class.java)
        super.onDestroy()
    }

    private fun setupPages() {
        // The count guard skips the loop when the list is empty. With the three ids, this builds
        // three ImageViews for pager positions 0 to 2.
        pageImageIds.count().takeIf { it > 0 }?.also {
            for (i in 0 until it) {
                val imageView = ImageView(this)
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageView.setImageResource(pageImageIds[i])
                pageViews.add(imageView)
            }
        }
        val viewPager = bindingView.viewPager
        viewPager.apply {
            viewPager.adapter = ImagePagerAdapter(pageViews)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                // Only the selected position is recorded; the scroll callbacks do nothing.
                override fun onPageSelected(position: Int) {
                    viewModel.counter.value = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    private fun routeToNextScreen() {
        // viewModelScope runs on the main thread by default, so startActivity and finish are
        // called on the UI thread.
        viewModel.viewModelScope.launch {
            // 获取初始化信息
            if (!LockSettings.firstGoApp) {
                // 加载首页广告
                AdManager.loadHomeAppOpenAd(this@GuidePagesActivity)
                // 加载Banner广告
                AdManager.loadBannerAd(this@GuidePagesActivity)
                // Steps are checked in order and the first unmet one wins: password, secret
                // protection, the saved permissions flag, then the live overlay and usage-stats
                // grants. For example, passwordSet true and secretProtectionSet false opens
                // SetSecretProtectionActivity. Every branch finishes this screen.
                when {
                    !LockSettings.passwordSet -> {
                        startActivity(Intent(this@GuidePagesActivity,
                            SetPassWordActivity::class.java))
                        finish()
                    }

                    !LockSettings.secretProtectionSet -> {
                        startActivity(Intent(this@GuidePagesActivity,
                            SetSecretProtectionActivity::class.java))
                        finish()
                    }

                    !LockSettings.permissionsSet -> {
                        startActivity(Intent(this@GuidePagesActivity,
                            RequestPermissionActivity::class.java))
                        finish()
                    }

                    // Checked even when permissionsSet is true, so grants revoked after setup lead
                    // to RequestPermissionActivity.
                    !XXPermissions.isGranted(this@GuidePagesActivity, "android.permission.SYSTEM_ALERT_WINDOW")
                            || !AppUtils.hasUsageStatsPermission(this@GuidePagesActivity) -> {
                        startActivity(Intent(this@GuidePagesActivity,
                            RequestPermissionActivity::class.java))
                        finish()
                    }

                    else -> {
                        startActivity(Intent(this@GuidePagesActivity,
                            EnterPassActivity::class.java))
                        finish()
                    }
                }
            } else {
                // When firstGoApp is true, the ad loads and the password and protection checks are
                // skipped. Only the two runtime grants decide between the permission screen and
                // EnterPassActivity.
                if (!XXPermissions.isGranted(this@GuidePagesActivity, "android.permission.SYSTEM_ALERT_WINDOW")
                    || !AppUtils.hasUsageStatsPermission(this@GuidePagesActivity)
                ) {
                    startActivity(Intent(this@GuidePagesActivity, RequestPermissionActivity::class.java))
                    finish()
                } else {
                    startActivity(Intent(this@GuidePagesActivity, EnterPassActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * Both flags are set before any ad is shown, so they hold even if the ad fails. A loaded intro
     * ad holds off routing until it is dismissed or fails, since onAdShown does nothing; with no
     * ad loaded, routing runs at once.
     */
    private fun showIntroAd() {
        LockSettings.apply {
            appFirstOpenApp = true
            firstInitAd = true
        }
        if (AdManager.introAppOpenAd.value != null) {
            AppOpenManager.showIntroAppOpen(this@GuidePagesActivity) {
                onAdShown {}
                onAdFailed { routeToNextScreen() }
                onAdDismissed { routeToNextScreen() }
            }
        } else {
            routeToNextScreen()
        }
    }
}
