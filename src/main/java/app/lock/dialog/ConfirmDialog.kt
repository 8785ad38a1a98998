package app.lock.dialog

import android.view.Gravity
import android.view.View
import app.binding.ConfirmBinding
import app.ui.base.FullScreenBindingDialog
import app.ui.util.DisplayUtil
import app.ui.util.DisplayUtil.throttleClick
import com.dalvenor.sml.lock.R

/**
 * callBack is invoked only on confirm, and always with true; cancel closes without calling it.
 */
class ConfirmDialog(
    private val callBack: (Boolean) -> Unit,
) : FullScreenBindingDialog<ConfirmBinding>() {

    private val gravity: Int = Gravity.CENTER
    /**
     * 80% of the screen width, e.g. 1080 px gives 864 px.
     */
    private var width: Int = (0.8 * DisplayUtil.getScreenWidth()).toInt()

    override fun getLayoutId() = R.layout.layout_confirm_dialog

    override fun initView() {
        mBinding.lifecycleOwner = this
        mBinding.click = this
        getDialog()?.setCanceledOnTouchOutside(false)
    }

    override fun getWidth() = width

    override fun getGravity() = gravity

    override fun onClick(v: View?) {
        v?.throttleClick {
            when (v.id) {
                R.id.cancel -> dismiss()
                R.id.confirm -> {
                    // The callback runs before dismiss, so it fires while the dialog is still
                    // shown.
                    callBack(true)
                    dismiss()
                }
            }
        }
    }
}
