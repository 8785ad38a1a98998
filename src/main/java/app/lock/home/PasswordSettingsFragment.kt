/*
 * Offers two buttons that open the password screen and the secret protection screen. Each is
 * started with the boolean extra isChangePassWord set to true. There is no data to load, so
 * onLoaded is empty.
 */
package app.lock.home

import android.content.Intent
import android.view.View
import app.binding.PasswordSettingsBinding
import app.ui.base.BaseBindingFragment
import app.ui.util.DisplayUtil.throttleClick
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.password.SetPassWordActivity
import com.dalvenor.sml.lock.assembly.password.SetSecretProtectionActivity

class PasswordSettingsFragment : BaseBindingFragment<PasswordSettingsBinding>() {

    override val layoutId = R.layout.fragment_pwd_set

    override fun initData() {
        bindingView.lifecycleOwner = this
        bindingView.click = this
    }

    override fun onLoaded(first: Boolean) {

    }

    /**
     * Both branches use the same extra key and value, so the two activities receive the flag under
     * one name.
     */
    override fun onClick(v: View?) {
        v?.throttleClick {
            when (v.id) {
                R.id.setPwd -> {
                    val intent = Intent(requireContext(), SetPassWordActivity::class.java)
                    intent.putExtra("isChangePassWord", true)
                    startActivity(intent)
                }

                R.id.setProtect -> {
                    val intent = Intent(requireContext(), SetSecretProtectionActivity::class.java)
                    intent.putExtra("isChangePassWord", true)
                    startActivity(intent)
                }
            }
        }
    }
}
