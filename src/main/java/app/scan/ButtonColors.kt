package app.scan

import android.content.res.ColorStateList
import android.widget.Button

/** Tints a view-based button's background with [color] (ARGB). */
fun setButtonColor(button: Button, color: Int) {
    button.backgroundTintList = ColorStateList.valueOf(color)
}
