/*
 * Shows a centred confirmation dialog. The confirm button calls the supplied callback with true
 * and then closes the dialog. Cancel closes it without calling the callback, so callers see either
 * a positive result or nothing.
 */
package app.lock.dialog

import android.view.Gravity
import android.view.View
import app.binding.ConfirmBinding
import app.ui.base.FullScreenBindingDialog
import app.ui.util.DisplayUtil
import app.ui.util.DisplayUtil.throttleClick
import com.dalvenor.sml.lock.R

class ConfirmDialog(
    private val callBack: (Boolean) -> Unit,
) : FullScreenBindingDialog<ConfirmBinding>() {

    /**
     * Set to 80 percent of the screen width, computed once per instance; for example, a 1080-pixel
     * screen gives 864.
     */
    override val width: Int = (0.8 * DisplayUtil.getScreenWidth()).toInt()

    override val gravity: Int = Gravity.CENTER

    override val layoutId = R.layout.layout_confirm_dialog

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.click = this
        getDialog()?.setCanceledOnTouchOutside(false)
    }

    override fun onClick(v: View?) {
        v?.throttleClick {
            when (v.id) {
                R.id.cancel -> dismiss()
                R.id.confirm -> {
                    callBack(true)
                    dismiss()
                }
            }
        }
    }
}
