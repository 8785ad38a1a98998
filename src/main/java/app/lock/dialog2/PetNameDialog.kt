/*
 * Shows a full-screen bound dialog where the user picks one of five secret-question options and
 * confirms it. initView binds SecretViewModel and this dialog, blocks cancelling on an outside
 * touch, and records each option's check image with its LiveData flag. Each option click resets
 * all of them through clearOptions, turns on the chosen flag and stores its key, and confirm
 * passes that key to callBack before dismissing.
 */
package app.lock.dialog2

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import app.lock.R
import app.binding.BaseControlsBinding
import app.lock.state.SecretViewModel
import app.ui.base.FullScreenBindingDialog
import app.ui.util.DisplayUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class PetNameDialog(
    private val callBack: ((answer: String) -> Unit)
): FullScreenBindingDialog<BaseControlsBinding>(){
    private val viewModel by viewModel<SecretViewModel>()

    /**
     * Filled in initView and walked by clearOptions, so it stays empty until initView has run.
     */
    private val optionViews: MutableList<Pair<ImageView, MutableLiveData<Boolean>>> = mutableListOf()

    /**
     * Matches the yourPetName flag starting true, so confirming without any click returns
     * "yourPetName".
     */
    private var selectedAnswer: String = "yourPetName"

    /**
     * Truncated to an int: 1081 px times 0.9 is 972.9, kept as 972.
     */
    private var dialogWidth: Int = (DisplayUtil.getScreenWidth() * 0.9).toInt()

    override val width: Int get() = dialogWidth

    override val layoutId: Int = R.layout.base_controls

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.setViewModel(viewModel)
        bindingView.setItem(this)
        // dialog is nullable, so this call is skipped when no dialog exists yet.
        dialog?.setCanceledOnTouchOutside(false)

        // Store ALL option views and livedata-controller for reuse
        optionViews.apply {
            add(Pair(bindingView.yourPetNameCheck, viewModel.yourPetName))
            add(Pair(bindingView.personToYouCheck, viewModel.personToYou))
            add(Pair(bindingView.schoolNumberCheck, viewModel.schoolNumber))
            add(Pair(bindingView.luckyNumberCheck, viewModel.luckyNumber))
            add(Pair(bindingView.fatherNameCheck, viewModel.fatherName))
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            DisplayUtil.throttleClick(view) {
                when(view.id){
                    R.id.yourPetName -> {
                        // Clearing first leaves only the tapped option's flag true; the key stored
                        // next to it is what confirm reports.
                        clearOptions()
                        viewModel.yourPetName.value = true
                        selectedAnswer = "yourPetName"
                    }
                    R.id.personToYou -> {
                        clearOptions()
                        viewModel.personToYou.value = true
                        selectedAnswer = "personToYou"
                    }
                    R.id.schoolNumber -> {
                        clearOptions()
                        viewModel.schoolNumber.value = true
                        selectedAnswer = "schoolNumber"
                    }
                    R.id.luckyNumber -> {
                        clearOptions()
                        viewModel.luckyNumber.value = true
                        selectedAnswer = "luckyNumber"
                    }
                    R.id.fatherName -> {
                        clearOptions()
                        viewModel.fatherName.value = true
                        selectedAnswer = "fatherName"
                    }
                    R.id.btnConfirm -> {
                        callBack(selectedAnswer)
                        dismiss()
                    }
                }
            }
        }
    }

    private fun clearOptions(){
        optionViews.forEach { (optionsView, controlLive) ->
            optionsView.setImageResource(R.drawable.circle_wide)
            controlLive.value = false
        }
    }
}
