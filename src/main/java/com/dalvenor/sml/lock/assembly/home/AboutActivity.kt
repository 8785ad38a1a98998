package com.dalvenor.sml.lock.assembly.home

import android.content.Intent
import android.view.View
import app.shared.base.utils.DisplayUtil
import app.shared.lock.main.databinding.AboutBinding
import app.lock.install.AppUtils
import c.g.a.h_2
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.H5Activity

class AboutActivity : BaseActivity<AboutBinding>() {
    override fun getLayoutId(): Int = R.layout.about_layout
    override fun initView() {
        binding.setLifecycleOwner(this)
        binding.setClick(this)
        h_2.p0(this).g0(R.color.app_bg_color).o(false).i(true).E()
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun loadData(isRefresh: Boolean) {
        binding.versionText.text = "Version " + AppUtils.getVersionName()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            DisplayUtil.setOnClickListenerG(v) {
                when (v.id) {
                    R.id.privacyPolicyText -> {
                        val privacyPolicyIntent = Intent(this@AboutActivity, H5Activity::class.java)
                        privacyPolicyIntent.putExtra("h5Url",
                            "https://policy-site.example/privacy_policy.html")
                        startActivity(privacyPolicyIntent)
                    }
                }
            }
        }
    }
}
