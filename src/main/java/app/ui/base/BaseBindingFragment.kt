/*
 * Base for data-binding fragments that merges hide/show, pause/resume and user-visible-hint
 * callbacks into one visibility signal for subclasses. Each source must pass a shared 300 ms gate
 * on lastVisibilityEventTime before calling dispatchVisibility, which reports to
 * onVisibilityChanged and restarts a short job that sets ready. onCreateView inflates the binding
 * first; onActivityCreated then stores the activity, calls initData and reports onLoaded(true).
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import core.ui.ClickAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseBindingFragment<VB :ViewDataBinding> :Fragment(), ClickAction {

    lateinit var bindingView : VB
    lateinit var activityContext: Context

    private var forceVisible : Boolean = false

    val isForceVisible: Boolean
        get() {
            return forceVisible
        }

    abstract val layoutId: Int

    private var lastVisibilityEventTime = 0L

    private var visible = false

    private var ready : Boolean = true

    private var loadJob: Job? =null

    /**
     * When false, onPause and onResume report nothing; it follows the last hidden state or, until
     * the first visible dispatch, the user-visible hint.
     */
    private var trackVisibility = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activityContext is lateinit, so reading it before this line throws.
        activityContext = activity!!
        retainInstance = true
        initData()
        onLoaded(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        bindingView = DataBindingUtil.inflate(activity!!.layoutInflater, layoutId, null, false)
        return bindingView.root
    }

    abstract fun initData()

    // Visibility events arriving within 300 ms of the previous one are ignored
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val shown = !isHidden
        val now = System.currentTimeMillis()
        // Example: an event at 1000 ms dispatches, one at 1200 ms is dropped because 200 is not
        // over 300, and one at 1301 ms dispatches.
        if(now - lastVisibilityEventTime > 300) {
            lastVisibilityEventTime = now
            trackVisibility = shown
            dispatchVisibility(shown)
        }
    }

    override fun onPause() {
        super.onPause()
        if(trackVisibility) {
            val now = System.currentTimeMillis()
            if (now - lastVisibilityEventTime > 300) {
                lastVisibilityEventTime = now
                dispatchVisibility(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if(trackVisibility) {
            val now = System.currentTimeMillis()
            if (now - lastVisibilityEventTime > 300) {
                lastVisibilityEventTime = now
                dispatchVisibility(true)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        val now = System.currentTimeMillis()
        if(now - lastVisibilityEventTime > 300) {
            lastVisibilityEventTime = now
            // After the fragment has been reported visible once, the hint no longer decides
            // whether pause and resume are reported.
            if(!isForceVisible) {
                trackVisibility = userVisibleHint
            } else {
                forceVisible = true
            }
            dispatchVisibility(userVisibleHint)
        }

    }

    private fun dispatchVisibility(visible: Boolean){
        // A changed state is always reported; an unchanged one is repeated only while ready is
        // true, and the first visible report sets forceVisible.
        if(this.visible != visible) {
            this.visible = visible
            onVisibilityChanged(visible)
            if(visible) {
                forceVisible = true
            }
        } else if(ready) {
            onVisibilityChanged(visible)
        }
        //取消上次的任务
        loadJob?.cancel()
        // Cancelling first means only the job from the latest dispatch sets ready, 100 ms after
        // it.
        loadJob = GlobalScope.launch {
            delay(100)
            ready = true
        }
    }

    open fun onVisibilityChanged(currentVisible : Boolean) {

    }

    abstract override fun onLoaded(visible: Boolean)

    override fun onClick(view: View?) {

    }
}
