/*
 * Handles the settings page's four buttons. Privacy and terms each open H5Activity with a page
 * address in the h5Url extra. Rate passes the app's store listing address to AppUtils.shareText,
 * and about opens AboutActivity. Clicks are handled through throttleClick, and nothing is loaded
 * in onLoaded.
 */
package app.lock.home

import android.content.Intent
import android.view.View
import app.binding.SettingsBinding
import app.lock.install.AppUtils
import app.ui.base.BaseBindingFragment
import app.ui.util.DisplayUtil.throttleClick
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.H5Activity
import com.dalvenor.sml.lock.assembly.home.AboutActivity

class SettingsFragment : BaseBindingFragment<SettingsBinding>() {
    override val layoutId = R.layout.fragment_settings

    override fun initData() {
        bindingView.lifecycleOwner = this
        bindingView.click = this
    }

    override fun onLoaded(first: Boolean) {

    }

    override fun onClick(v: View?) {
        v?.throttleClick {
            when (v.id) {
                // Privacy and term follow the same steps and differ only in the address put under
                // h5Url.
                R.id.privacy -> {
                    val intent = Intent(requireContext(), H5Activity::class.java)
                    val h5Url = "https://pages.example/privacy_policy.html"
                    intent.putExtra("h5Url", h5Url)
                    startActivity(intent)
                }

                // Hands the store listing address to AppUtils.shareText instead of starting an
                // activity here.
                R.id.rate -> {
                    AppUtils.shareText("https://play.google.com/store/apps/details?id=com.dalvenor.sml.lock")
                }

                R.id.term -> {
                    val intent = Intent(requireContext(), H5Activity::class.java)
                    val h5Url = "https://pages.example/terms_and_conditions.html"
                    intent.putExtra("h5Url", h5Url)
                    startActivity(intent)
                }

                R.id.about -> {
                    val intent = Intent(requireContext(), AboutActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }
}
