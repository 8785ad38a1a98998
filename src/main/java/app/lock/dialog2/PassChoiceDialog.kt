/*
 * Shows a full-screen bound dialog for choosing one of three lock types, backed by three Boolean
 * flags in PassViewModel. initView wires the binding to the ViewModel and to this dialog, then
 * turns on the flag that matches LockSettings.passwordType. Each option click switches the flags,
 * and confirm maps the lit flag back to a type string, hands it to callBack and dismisses.
 */
package app.lock.dialog2

import android.view.Gravity
import android.view.View
import app.lock.R
import app.binding.CardActionsBinding
import app.lock.install.LockSettings
import app.lock.state.PassViewModel
import app.ui.base.FullScreenBindingDialog
import app.ui.util.DisplayUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

class PassChoiceDialog (
    private var callBack: ((showIntruderSelfie: Boolean, passType: String) -> Unit)
) : FullScreenBindingDialog<CardActionsBinding>(){

    /**
     * Set to 90% of screen width, rounded to the nearest int: 1081 px gives 972.9, so 973.
     */
    private var dialogWidth: Int = (DisplayUtil.getScreenWidth() * 0.9).roundToInt()

    private val dialogGravity: Int = Gravity.CENTER

    private val viewModel by viewModel<PassViewModel>()

    override val width: Int get() = dialogWidth

    override val gravity: Int get() = dialogGravity

    override val layoutId: Int = R.layout.card_actions

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.setState(viewModel)
        bindingView.setItem(this)

        // SAVED data
        when(LockSettings.passwordType){
            "patternPass" -> {
                // The saved string "patternPass" lights pinEnabled, and btnConfirm maps pinEnabled
                // back to "patternPass", so the pairs here and there must stay mirrored. A string
                // that matches no branch leaves the flags as they were.
                viewModel.pinEnabled.value = true
                viewModel.knockCodeEnabled.value = false
                viewModel.patternEnabled.value = false
            }
            "knockCodePass" -> {
                viewModel.pinEnabled.value = false
                viewModel.knockCodeEnabled.value = true
                viewModel.patternEnabled.value = false
            }
            "pinPass" -> {
                viewModel.pinEnabled.value = false
                viewModel.knockCodeEnabled.value = false
                viewModel.patternEnabled.value = true
            }
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            // Every branch sets all three flags, so exactly one is true afterwards; ids not listed
            // do nothing.
            DisplayUtil.throttleClick(view) {
                when(view.id){
                    R.id.knock_code -> {
                        viewModel.pinEnabled.value = false
                        viewModel.knockCodeEnabled.value = true
                        viewModel.patternEnabled.value = false
                    }
                    R.id.pattern -> {
                        viewModel.pinEnabled.value = false
                        viewModel.knockCodeEnabled.value = false
                        viewModel.patternEnabled.value = true
                    }
                    R.id.pin -> {
                        viewModel.pinEnabled.value = true
                        viewModel.knockCodeEnabled.value = false
                        viewModel.patternEnabled.value = false
                    }
                    R.id.btnConfirm -> {
                        // if NO item enable, style default in pin
                        val passType = if (viewModel.pinEnabled.value == true) "patternPass"
                        else if (viewModel.knockCodeEnabled.value == true) "knockCodePass"
                        else if (viewModel.patternEnabled.value == true) "pinPass"
                        else "pinPass"
                        // The checks run in pin, knock code, pattern order and the first true flag
                        // wins. The first callback argument is always true here; for example,
                        // after tapping knock_code the call is callBack(true, "knockCodePass").
                        callBack(true, passType)
                        dismiss()
                    }
                }
            }
        }
    }
}
