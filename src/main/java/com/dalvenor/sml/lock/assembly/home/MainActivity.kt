/*
 * Hosts the three home pages in a ViewPager and keeps them in step with a bottom navigation bar:
 * tapping a nav item moves the pager, and a page change checks the matching nav item. onLoaded
 * first schedules a one-time dialog listing the checked apps. It then wires the pager, scans
 * installed apps when none are cached, and registers the install receiver on newer Android
 * versions. Accepting the dialog may show a home app-open ad, and the back key asks for
 * confirmation before the app exits.
 */
package com.dalvenor.sml.lock.assembly.home

import android.os.Build
import android.view.KeyEvent
import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.sml.lock.R
import app.base.util.ActivityMgr
import app.ui.util.DisplayUtil
import app.pager.FragmentListAdapter
import ads.appopen.AdManager
import ads.appopen.AppOpenManager
import app.lock.install.AppInstallHelper
import app.lock.install.LockSettings
import core.app.lock.main.databinding.MainActivityBinding
import app.lock.overlay.LockOverlay
import app.lock.dialog.ConfirmDialog
import app.lock.dialog.LockTipDialog
import app.lock.home.PasswordSettingsFragment
import app.lock.home.SettingsFragment
import app.lock.home.TabsFragment
import com.gyf.immersionbar.ImmersionBar
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<MainActivityBinding>(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    ViewPager.OnPageChangeListener {


    /**
     * Page order must match the menu order in bottomNav, because onPageSelected checks the menu
     * item at the same index and onNavigationItemSelected maps item ids to indices 0, 1 and 2.
     */
    private val fragments = mutableListOf(
        TabsFragment(),
        PasswordSettingsFragment(),
        SettingsFragment(),
    )

    private var selectedItem: MenuItem? = null
    override val layoutId: Int = R.layout.main_activity

    override fun onNavigationItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {
            R.id.action_home -> {
                bindingView.viewPager.currentItem = 0
            }

            R.id.action_lock -> {
                bindingView.viewPager.currentItem = 1
            }

            R.id.action_settings -> {
                bindingView.viewPager.currentItem = 2

            }
        }
        // Returning true lets the bottom bar show the tapped item as selected; an id not listed
        // above still returns true but leaves the page unchanged.
        return true
    }


    override fun initView() {

        bindingView.lifecycleOwner = this;

        ImmersionBar.with(this).statusBarColor(R.color.app_top_bar_bg)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(false)
            .init()




    }

    override fun onLoaded(isRefresh: Boolean) {

        showInstalledAppsAttention()
        initViewPager()
        // Scans only when the installed-app list is empty, so a list that is already filled is not
        // rebuilt here.
        if (AppInstallHelper.getInstalledAppsList().isEmpty()) {
            AppInstallHelper.scanInstalledApps()
        }

        LockOverlay.ensureEnterService(this)
        DisplayUtil.setup(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //android8.0+手机
            AppInstallHelper.registerInstallReceiver()
        }


    }

    private fun initViewPager() {
        // A limit of 6 is more than the three pages, so each fragment stays alive once created and
        // switching tabs does not rebuild it.
        bindingView.viewPager.offscreenPageLimit = 6
        val adapter = FragmentListAdapter(supportFragmentManager, fragments)
        bindingView.viewPager.addOnPageChangeListener(this)
        bindingView.viewPager.adapter = adapter
        //设置按钮图标为原色
        bindingView.bottomNav.itemIconTintList = null
        bindingView.bottomNav.setOnNavigationItemSelectedListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {


    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {


        // Relies on the page index equalling the menu item index; for example, page 2 checks the
        // third item, the settings entry.
        val item = bindingView.bottomNav.menu.getItem(position)
        selectedItem = item
        selectedItem?.isChecked = true
    }

    private fun showInstalledAppsAttention() {
        lifecycleScope.launch {

            // The check runs on the main thread 50 ms after launch, once onLoaded has returned.
            delay(50)

            // Shows at most once: firstGoApp is set before the dialog appears, so later launches
            // skip it whatever the user chooses.
            if (!LockSettings.firstGoApp && AppInstallHelper.getCheckedApps().size != 0) {

                // Builds a comma-joined list that ends with a comma; for example, apps A and B
                // give "A,B,".
                val sb = StringBuffer()
                AppInstallHelper.getCheckedApps().forEach {
                    sb.append(it.appName + ",")
                }
                LockSettings.firstGoApp = true

                LockTipDialog(sb.toString()) {
                    if (it) {
                        showHomeAppOpenAd()
                    }
                }.show(supportFragmentManager, "attentionDialog")
            }

        }
    }

    fun showHomeAppOpenAd() {
        // The ad is shown only when the value holds a loaded ad. Reloading in both the dismiss and
        // fail handlers starts a fresh load for the next call.
        if (AdManager.homeAppOpenAd.value is AppOpenAd) {
            AppOpenManager.showHomeAppOpen(this) {

                onAdDismissed {
                    AdManager.loadHomeAppOpenAd(this@MainActivity)
                }

                onAdFailed {
                    AdManager.loadHomeAppOpenAd(this@MainActivity)
                }

            }

        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back press so the activity is not closed directly; the app exits only if
        // the confirm dialog reports true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {

            ConfirmDialog(
            ) {
                if (it) {
                    ActivityMgr.exitApp()
                }
            }.show(supportFragmentManager, "exitAppDialog")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object
}
