/*
 * Shows a PIN pad with a row of passLength masked digit slots above twelve keys: ten digits, a
 * clear key and a backspace key. Construction inflates the pad layout, creates the slots and wires
 * each key to handleInput with a code string, where "100" clears and "99" erases one digit.
 * handleInput keeps strBuild and the slots in step, so slot i shows digit i, while animateDigit
 * briefly shows a typed digit before masking it. When the last slot fills, the listener's
 * onPinEntered fires after a short delay, and callers read the entry with getPinCode or reset it
 * with clearPin.
 */
package com.dalvenor.sml.lock.tools.weight

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import core.framework.app.utils.DensityUtils
import app.pager.tab.PinCodeCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * passLength sets both the number of digit slots and the most digits strBuild will hold.
 */
class PinCodePassView(
    context: Context,
    private val passLength: Int = 8
) : LinearLayout(context) {

    private var pinCodeListener: PinCodeCallback? = null
    /**
     * Holds the typed digits in order; handleInput appends only while fewer than passLength are
     * stored, so its length stays within 0..passLength and is also the index of the next empty
     * slot.
     */
    private val strBuildLazy: Lazy<StringBuilder>

    private val strBuild: StringBuilder
        get() = strBuildLazy.value

    /**
     * Slot size and side margins in dp, converted to px in createDigitView; each slot takes 20 + 5
     * + 5 = 30 dp of width, so the default 8 slots need 240 dp.
     */
    private val passWidth = 20f
    private val passHeight = 20f
    private val passLeftMargin = 5f
    private val passRightMargin = 5f
    /**
     * Digit slots in left-to-right order, indexed like strBuild.
     */
    private val digitViews = mutableListOf<TextView>()
    private val keyLayouts = mutableListOf<LinearLayout>()

    init {
        strBuildLazy = lazy { StringBuilder() }
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        // Inflated without a parent, so the layout root's own params are not applied and are set
        // explicitly below.
        val view = LayoutInflater.from(context)
            .inflate(com.dalvenor.sml.lock.R.layout.widget_pin_code_view, null, false)

        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        this@PinCodePassView.addView(view)
        initViews(view)
    }

    /**
     * tag receives the slot index from initViews.
     */
    private fun createDigitView(context: Context, tag: Any?): TextView {
        return TextView(context).apply {
            setTextSize(DensityUtils.dpToPx(5f).toFloat())
            gravity = Gravity.CENTER
            setTag(tag)
            setBackgroundResource(com.dalvenor.sml.lock.R.mipmap.ic_pin_empty)
            setTextColor(context.resources.getColor(com.dalvenor.sml.lock.R.color.cl_FFE2E2E2))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                width = DensityUtils.dpToPx(passWidth)
                height = DensityUtils.dpToPx(passHeight)
                leftMargin = DensityUtils.dpToPx(passLeftMargin)
                rightMargin = DensityUtils.dpToPx(passRightMargin)
            }
        }
    }

    private fun initViews(showView: View) {
        // Must run before the posted height adjustment, which iterates keyLayouts.
        collectKeyLayouts(showView)

        val topLayout = showView.findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.topLayout)
        // Posted so the height is read after a layout pass; before that measuredHeight is still 0
        // and the computed key height would be negative.
        topLayout.post {
            adjustKeyHeights(topLayout, this)
        }

        val digitLinearLayout =
            showView.findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.digitViewLayout)
        repeat(passLength) { index ->
            val digit =
                createDigitView(this@PinCodePassView.context, index).also { digit -> digitViews.add(digit) }
            digitLinearLayout?.addView(digit)
        }

        //NUM 代码
        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_1_ly).setOnClickListener {
            handleInput("1", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }

        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_2_ly).setOnClickListener {
            handleInput("2", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }

        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_3_ly).setOnClickListener {
            handleInput("3", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }

        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_4_ly).setOnClickListener {
            handleInput("4", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }

        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_5_ly).setOnClickListener {
            handleInput("5", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }

        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_6_ly).setOnClickListener {
            handleInput("6", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }

        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_7_ly).setOnClickListener {
            handleInput("7", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }

        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_8_ly).setOnClickListener {
            handleInput("8", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }

        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_9_ly).setOnClickListener {
            handleInput("9", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }

        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_0_ly).setOnClickListener {
            handleInput("0", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }
        // The star key sends "100", which handleInput treats as clear-all.
        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_star_ly).setOnClickListener {
            handleInput("100", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }
        // The well key sends "99", the backspace code.
        findViewById<LinearLayout>(com.dalvenor.sml.lock.R.id.input_num_well_ly).setOnClickListener {
            handleInput("99", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        }
    }

    private fun collectKeyLayouts(view: View) {
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_0_ly))
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_1_ly))
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_2_ly))
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_3_ly))
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_4_ly))
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_5_ly))
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_6_ly))
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_7_ly))
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_8_ly))
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_9_ly))
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
        keyLayouts.add(view.findViewById(com.dalvenor.sml.lock.R.id.input_num_well_ly))
    }

    // Splits the measured keyboard height evenly across the four key rows
    private fun adjustKeyHeights(layout: LinearLayout, pinView: PinCodePassView) {
        // Worked example: a measured 1000 px with 20 dp = 60 px gives (1000 - 240) / 4 = 190 px
        // for every key; integer division drops any remainder.
        val height = (layout.measuredHeight - (DensityUtils.dpToPx(20f) * 4)) / 4
        DensityUtils.pxToDp(height)
        pinView.keyLayouts.forEach { key ->
            key.layoutParams.apply {
                this.height = height
                key.layoutParams = this
            }
        }
    }

    /**
     * length is read once before any change, so every branch below works from the count before
     * this key press.
     */
    private fun handleInput(number: String, tvList: MutableList<TextView>, removeAll: View?) {
        val length = strBuild.toString().length
        // 清除动作
        if (number == "100") {
            tvList.forEach {
                it.text = ""
            }
            strBuild.clear()
            // 清除动作
            resetDigitBackgrounds(tvList)
            removeAll?.visibility = View.INVISIBLE
            // 退格动作
        } else if (number == "99") {
            // strBuild never exceeds passLength, so this holds on every backspace.
            if (length <= passLength) {
                // Example: with "123" stored, dex is 2, slot 2 is emptied and strBuild becomes
                // "12"; with one digit or none, the else branch empties slot 0 and the whole
                // builder.
                val dex = length - 1
                if (dex > 0) {
                    tvList[dex].text = ""
                    strBuild.delete(dex, length)
                    animateDigit(tvList[dex], false)
                } else {
                    tvList[0].text = ""
                    animateDigit(tvList[0], false)
                    strBuild.clear()
                }
                removeAll?.visibility =
                    if (strBuild.trim().isEmpty()) View.INVISIBLE else View.VISIBLE
            }
        } else {
            //最后一个不再输出
            if (length != passLength) {
                // dexValue always ends up equal to length, the next free slot.
                val dex = length - 1
                var dexValue = length
                if (dex < 0) {
                    dexValue = 0
                }
                tvList[dexValue].text = number
                animateDigit(tvList[dexValue], true)
                removeAll?.visibility = View.VISIBLE
            }
            // Fires onPinCancelled when this digit starts a new entry, that is when nothing was
            // stored before it.
            if (length == 0) {
                pinCodeListener?.onPinCancelled()
            }
        }
        if (number != "99" && number != "100") {
            // Nothing is added once all passLength slots are filled.
            if (length < passLength) {
                strBuild.append(number)
            }

            // True only for the digit that fills the last slot: with passLength 8 the eighth digit
            // arrives with length 7. The listener runs 200 ms later, after the slot's 100 ms
            // masking delay in animateDigit.
            if (length == passLength - 1) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(200)
                    pinCodeListener?.onPinEntered(this@PinCodePassView)
                }
            }
        }
    }

    /**
     * true shows the typed digit with no background for 100 ms, then clears its text and shows the
     * filled-slot image; false restores the empty-slot image. Both run in a new main-thread
     * coroutine, so even the false case takes effect after the current call returns.
     */
    private fun animateDigit(textView: TextView, plusOrMinus: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            if (plusOrMinus.not()) {
                textView.setBackgroundResource(com.dalvenor.sml.lock.R.mipmap.ic_pin_empty)
            } else {
                textView.background = null
                delay(100)
                // A backspace or clear within the 100 ms has emptied the slot already.
                if (textView.text.isEmpty()) return@launch
                textView.text = ""
                textView.setBackgroundResource(com.dalvenor.sml.lock.R.mipmap.ic_pin_unempty)
            }
        }
    }

    /**
     * Launched on the main thread like animateDigit; a masking coroutine still inside its delay
     * finds the slot text already empty and leaves the image alone.
     */
    private fun resetDigitBackgrounds(tvList: MutableList<TextView>) {
        CoroutineScope(Dispatchers.Main).launch {
            tvList.forEach {
                it.setBackgroundResource(com.dalvenor.sml.lock.R.mipmap.ic_pin_empty)
            }
        }
    }

    /**
     * Once masked, the slots no longer hold their digits as text, so strBuild is the only place
     * the entry remains.
     */
    fun getPinCode(): String {
        return if (strBuild.toString().isNotEmpty()) strBuild.toString() else ""
    }

    /**
     * Takes the same path as tapping the star key: empties slots and builder and hides the star
     * key.
     */
    fun clearPin() {
        handleInput("100", digitViews, findViewById(com.dalvenor.sml.lock.R.id.input_num_star_ly))
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    fun setPinCodeListener(listener: PinCodeCallback) {
        this.pinCodeListener = listener
    }

    companion object
}
