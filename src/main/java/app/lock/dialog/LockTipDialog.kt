/*
 * Shows a centred tip dialog that carries the given text. Setting up its view also sets
 * LockSettings.firstGoApp to true. Every close that goes through dismiss reports true to the
 * callback before the dialog closes.
 */
package app.lock.dialog

import android.view.Gravity
import android.view.View
import app.binding.LockTipBinding
import app.lock.install.LockSettings
import app.ui.base.FullScreenBindingDialog
import app.ui.util.DisplayUtil
import app.ui.util.DisplayUtil.throttleClick
import com.dalvenor.sml.lock.R

class LockTipDialog(
    private val lockString: String, private val callBack: (Boolean) -> Unit,
) : FullScreenBindingDialog<LockTipBinding>() {
    override val width: Int = (0.9 * DisplayUtil.getScreenWidth()).toInt()
    override val gravity: Int = Gravity.CENTER
    /**
     * The callback runs before the dialog closes, so the ok button and any other caller of this
     * method notify the callback first.
     */
    override fun dismiss() {
        callBack(true)
        super.dismiss()
    }

    override val layoutId = R.layout.layout_lock_tip_dialog

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.click = this
        bindingView.txt.text = lockString
        LockSettings.firstGoApp = true
        getDialog()?.setCanceledOnTouchOutside(false)
    }

    override fun onClick(v: View?) {
        v?.throttleClick {
            when (v.id) {
                R.id.ok -> {
                    dismiss()
                }
            }
        }
    }
}
