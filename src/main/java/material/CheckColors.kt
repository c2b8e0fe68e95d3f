/*
 * Builds material3 CheckboxColors from twelve colours packed as Long, turning each into a Color.
 */
package material

import androidx.compose.material3.CheckboxColors
import androidx.compose.ui.graphics.Color

/** material3 CheckboxColors from packed colour values, in CheckboxColors' slot order. */
fun CheckColors(
    checkedCheckmark: Long, uncheckedCheckmark: Long, checkedBox: Long, uncheckedBox: Long, disabledCheckedBox: Long,
    disabledUncheckedBox: Long, disabledIndeterminateBox: Long, checkedBorder: Long, uncheckedBorder: Long, disabledBorder: Long,
    disabledUncheckedBorder: Long, disabledIndeterminateBorder: Long,
): CheckboxColors {
    // Reads the Long's bits as the ULong a Color packs, so values from
    // MaterialWidgets.checkboxColors, made with Color.value.toLong(), come back unchanged.
    fun c(v: Long) = Color(v.toULong())
    return CheckboxColors(c(checkedCheckmark), c(uncheckedCheckmark), c(checkedBox), c(uncheckedBox), c(disabledCheckedBox),
        c(disabledUncheckedBox), c(disabledIndeterminateBox), c(checkedBorder), c(uncheckedBorder), c(disabledBorder),
        c(disabledUncheckedBorder), c(disabledIndeterminateBorder))
}
