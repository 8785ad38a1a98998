/*
 * Shows a four-pad knock-code entry. Taps on four cards append the digits 1 to 4 to a buffer and
 * fill the next of eight indicator images with the matching icon. Each step is reported to the
 * Callback set through setKnockCodeClick. The buffer and images are reset by clearInput, or by a
 * tap that comes when eight digits are already stored.
 */
package com.dalvenor.knockcodeview.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.ui.util.DisplayUtil
import app.callback.Callback
import com.dalvenor.knockcodeview.R

class KnockCodePassView (context: Context) : LinearLayout(context) {
    private var clickListener: Callback? = null
    private val passImages: MutableList<ImageView> = ArrayList()
    /**
     * Buffer of entered digits. Its length is the index of the next indicator image to fill.
     */
    private val strBuildLazy: Lazy<StringBuilder> = lazy {
        StringBuilder()
    }
    private val strBuild: StringBuilder get() = strBuildLazy.value

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        val knockView = LayoutInflater.from(context).inflate(R.layout.knock_code_view, null ,false)

        knockView.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        addView(knockView)
        // Must run after addView, because findViewById searches the inflated layout's children.
        bindPassImages()
    }

    /**
     * The order here decides which indicator each tap fills: the first digit goes to show_pass_1
     * and the eighth to show_pass_8.
     */
    private fun bindPassImages() {
        passImages.add(findViewById(R.id.show_pass_1))
        passImages.add(findViewById(R.id.show_pass_2))
        passImages.add(findViewById(R.id.show_pass_3))
        passImages.add(findViewById(R.id.show_pass_4))
        passImages.add(findViewById(R.id.show_pass_5))
        passImages.add(findViewById(R.id.show_pass_6))
        passImages.add(findViewById(R.id.show_pass_7))
        passImages.add(findViewById(R.id.show_pass_8))
       findViewById<CardView>(R.id.card_view_1).setOnClickListener {
           handleKnock("1")
       }
       findViewById<CardView>(R.id.card_view_2).setOnClickListener {
           handleKnock("2")
       }
       findViewById<CardView>(R.id.card_view_3).setOnClickListener {
           handleKnock("3")
       }
       findViewById<CardView>(R.id.card_view_4).setOnClickListener {
           handleKnock("4")
       }
    }

    /**
     * Digits are accepted while fewer than eight are stored. After 3 taps strIndex is 3, so the
     * fourth image changes and the buffer grows to 4. A ninth tap calls onFinish and resets
     * instead of storing its digit.
     */
    private fun handleKnock(message: String) {
        DisplayUtil.vibrate(context, 60)
        val strIndex = strBuild.toString().length
        if (strIndex in 0..7) {
            // Fires when no knock is stored yet, so onStart comes with the first tap.
            if (strIndex == 0) {
                clickListener?.onStart()
            }
            // The index always works out to strIndex, since the condition is true only when
            // strIndex is 0.
            passImages[if (strIndex - 1 < 0) 0 else strIndex].setImageDrawable(
                when (message) {
                    "1" -> resources.getDrawable(R.drawable.ic_knock_left_top)
                    "2" -> resources.getDrawable(R.drawable.ic_kncok_right_top)
                    "3" -> resources.getDrawable(R.drawable.ic_kncok_left_bottom)
                    "4" -> resources.getDrawable(R.drawable.ic_kncok_right_bottom)
                    else -> resources.getDrawable(R.drawable.ic_knock_left_top)
                }
            )
            strBuild.append(message)
            clickListener?.onMessage(message)
        } else {
            clickListener?.onFinish()
            strBuild.clear()
            for (imageViews in passImages){
                imageViews.setImageResource(R.drawable.ic_kncok_empty)
            }
        }


    }

    /**
     * Resets the buffer and images without calling any callback method.
     */
    fun clearInput() {
        strBuild.clear()
        for (imageViews in passImages){
            imageViews.setImageResource(R.drawable.ic_kncok_empty)
        }
    }

    fun getPassStringBuild():String {
        return strBuild.toString()
    }

    fun setKnockCodeClick(clickDetected: Callback) {
        this.clickListener = clickDetected
    }
}
