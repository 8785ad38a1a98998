/*
 * Data-binding adapters that turn stored password-type codes, protection-level indexes and
 * drawables into view content for layouts. Each text adapter maps a known code ("pinPass",
 * "patternPass", "knockCodePass") or index to a string resource. It writes an empty string for
 * null or any other value. The JvmName gives the generated Java class a fixed name for binding
 * code to call.
 */
@file:JvmName("PassTypeBindings")
package app.lock.install

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.dalvenor.sml.lock.R

@BindingAdapter("showPassTypeText")
fun TextView.showPassTypeText(typeCode: String?) {
    // A null or unknown code clears the text rather than leaving the previous label.
    val displayStr =  when (typeCode) {
        "pinPass" -> context.getString(R.string.password_pin)
        "patternPass" -> context.getString(R.string.password_pattern_pw)
        "knockCodePass" -> context.getString(R.string.password_knock_code)
        else -> ""
    }
    text = displayStr
}
/**
 * Both attributes must be set on the view, because requireAll defaults to true for multi-attribute
 * adapters.
 */
@BindingAdapter("showPassTypeTipText", "showPassTypeTipTextAgain")
fun TextView.showPassTypeTipText(typeCode: String?, confirm: Boolean) {
    // The confirm flag picks between two string sets. For example, "patternPass" with confirm true
    // shows please_draw_your_pattern_confirm, and with false shows please_draw_your_pattern.
    val displayStr = if (confirm) when (typeCode) {
        "pinPass" -> context.getString(R.string.please_enter_your_pin_confirm)
        "patternPass" -> context.getString(R.string.please_draw_your_pattern_confirm)
        "knockCodePass" -> context.getString(R.string.please_enter_your_passcode_confirm)
        else -> ""
    }
    else when (typeCode) {
            "pinPass" -> context.getString(R.string.please_enter_your_pin)
            "patternPass" -> context.getString(R.string.please_draw_your_pattern)
            "knockCodePass" -> context.getString(R.string.please_enter_your_passcode)
            else -> ""
        }
    text = displayStr
}
@BindingAdapter("entryPassTypeText")
fun TextView.entryPassTypeText(typeCode: String?) {
    val displayStr = when (typeCode) {
        "pinPass" -> context.getString(R.string.pin)
        "patternPass" -> context.getString(R.string.pattern_pw)
        "knockCodePass" -> context.getString(R.string.knock_code)
        else -> ""
    }
    text = displayStr
}

@BindingAdapter("showAppIcon")
fun ImageView.showAppIcon(drawable: Drawable?) {
    // A null drawable clears the image.
    setImageDrawable(drawable)
}

@BindingAdapter("indicatorIndexToStr")
fun TextView.indicatorIndexToStr(index: Int?) {
    // Indexes 0, 1 and 2 map to common, medium and high. Null or any other number, for example 3,
    // sets empty text.
    val displayValue = if (index == 0) {
        context.getString(R.string.protection_level_common)
    } else if (index == 1) {
        context.getString(R.string.protection_level_medium)
    } else if (index == 2) {
        context.getString(R.string.protection_level_high)
    } else {
        ""
    }
    text = displayValue
}
