/*
 * Shows the app version and a toolbar whose navigation button closes the screen. Tapping the
 * privacy policy text opens the policy page in H5Activity.
 */
package com.dalvenor.sml.lock.assembly.home

import android.content.Intent
import android.view.View
import app.ui.util.DisplayUtil
import app.shared.lock.main.databinding.AboutBinding
import app.lock.install.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.H5Activity

class AboutActivity : BaseActivity<AboutBinding>() {
    override val layoutId: Int = R.layout.about_layout
    override fun initView() {
        bindingView.setLifecycleOwner(this)
        bindingView.setClick(this)
        ImmersionBar.with(this).statusBarColor(R.color.app_bg_color).fitsSystemWindows(false).statusBarDarkFont(true).init()
        bindingView.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onLoaded(isRefresh: Boolean) {
        // The text is "Version " followed by the version name that AppUtils returns.
        bindingView.versionText.text = "Version " + AppUtils.getAppVersionName()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            DisplayUtil.throttleClick(v) {
                // privacyPolicyText is the only view with an action here; other clicked views do
                // nothing.
                when (v.id) {
                    R.id.privacyPolicyText -> {
                        val privacyPolicyIntent = Intent(this@AboutActivity, H5Activity::class.java)
                        // The "h5Url" key must match the extra that H5Activity reads; without it
                        // H5Activity loads nothing.
                        privacyPolicyIntent.putExtra("h5Url",
                            "https://policy-site.example/privacy_policy.html")
                        startActivity(privacyPolicyIntent)
                    }
                }
            }
        }
    }
}
