/*
 * Full-screen binding dialog that builds its window over the DialogFragment lifecycle.
 * onCreateDialog applies the cancel flags, gravity and animation style, and onCreateView removes
 * the title and background, inflates the binding and lays content under the system bars.
 * onActivityCreated then sets the dim amount and calls initView and onLoaded, and onStart sizes
 * the window from width and height.
 */
package app.ui.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalvenor.base_lib.R

abstract class FullScreenBindingDialog<VB :ViewDataBinding> :BaseBindingDialog<VB>() {

    open val windowAnimations: Int? = R.style.dialogNoAnim

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A zero size closes the dialog before initView runs; MATCH_PARENT (-1) and the default
        // WRAP_CONTENT (-2) height both pass.
        if (width == 0 || height == 0) {
            dismiss()
            return
        }
        dialog!!.window!!.attributes.dimAmount = dimAmount
        initView()
        onLoaded(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)

        var attrParam = dialog.window?.attributes
        if (null != attrParam) {
            attrParam.gravity = gravity
        }
        dialog.window?.setAttributes(attrParam)

        val animations = windowAnimations
        // A null windowAnimations keeps the animation the window already has.
        if (null != animations) {
            attrParam = dialog.window?.attributes
            attrParam?.windowAnimations = animations
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before content is attached to the dialog
        // window, so it is done here.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bindingView = DataBindingUtil.inflate(
            activity!!.layoutInflater,
            layoutId,
            null,
            false
        )

        // On API 30 and up, content is drawn behind the bars while the insets controller keeps
        // both bars shown; older releases use the layout-fullscreen flag, adding light status and
        // navigation bar flags from API 23 for dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window!!
                    .setDecorFitsSystemWindows(false)
            val controller = dialog?.window!!.decorView.windowInsetsController
            if (null != controller) {
                controller.show(WindowInsets.Type.statusBars())
                controller.show(WindowInsets.Type.navigationBars())
            }
        } else {
            var decorViewSystemVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorViewSystemVisibility = decorViewSystemVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            dialog?.window!!.decorView.systemUiVisibility = decorViewSystemVisibility
        }

        return bindingView.root
    }


    override fun onStart() {
        super.onStart()
        // Sizing runs on each start, once the window exists, so width and height replace the
        // default dialog size.
        dialog!!.window!!.setLayout(width, height)
    }
}
