/*
 * Base for data-binding dialog fragments: subclasses supply the layout, width and initView, and
 * may override height, dim amount, gravity and the two cancel flags, which the full-screen
 * subclass reads while building its window.
 */
package app.ui.base

import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.base.util.ActivityMgr
import app.ui.util.DisplayUtil
import core.ui.ClickAction

abstract class BaseBindingDialog<VB :ViewDataBinding> :DialogFragment() , ClickAction {

    lateinit var bindingView: VB
    /**
     * This runs at construction, when the fragment is normally not attached yet, so ActivityMgr's
     * current activity is the usual context; any exception leaves the width at 0.
     */
    val screenWidth: Int =try {
        DisplayUtil.getScreenWidth(context?:ActivityMgr.currentActivity)
    } catch (e: java.lang.Exception) {
        0
    }

    // getResources() throws while the fragment is not attached yet, so fall back to another context
    val dialogResources: Resources = try {
        resources
    } catch (e: java.lang.Exception) {
        (context ?: ActivityMgr.currentActivity ?: ActivityMgr.application()).resources
    }

    abstract val layoutId: Int

    abstract val width: Int

    open val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open val dimAmount: Float = 0.7f

    open val gravity: Int = Gravity.CENTER

    open val cancelable: Boolean = true

    open val canceledOnTouchOutside: Boolean = true

    abstract fun initView()

    override fun onLoaded(visible: Boolean) {

    }

    /**
     * Dismissal goes through dismissAllowingStateLoss, so calling it after the host has saved its
     * state does not throw.
     */
    override fun dismiss() {
       dismissAllowingStateLoss()
    }
}
