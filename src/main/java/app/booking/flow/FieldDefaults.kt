@file:JvmName("FieldDefaultsKt")
package app.booking.flow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Form field sizes and divider colour as Compose units; DialogDefaults holds the same values as raw floats and ARGB longs. */
object FieldDefaults {
    val smallPadding: Dp = DialogDefaults.smallPadding.dp
    val mediumPadding: Dp = DialogDefaults.mediumPadding.dp
    val largePadding: Dp = DialogDefaults.largePadding.dp
    val horizontalPadding: Dp = ItemHorizontalPadding
    val verticalPadding: Dp = ItemVerticalPadding
    val fieldWidth: Dp = DialogDefaults.fieldWidth.dp
    val dividerColor: Color get() = DividerColor
}

/** Divider colour of the form lists: black at 7% alpha. */
@get:JvmName("getDividerColor")
val DividerColor: Color = Color.Black.copy(alpha = 0.07f)

/** Minimum height of a form row. */
val ItemMinHeight: Dp = DialogDefaults.largePadding.dp

/** Start/end padding of a form row. */
val ItemHorizontalPadding: Dp = DialogDefaults.smallPadding.dp

/** Top/bottom padding of a form row. */
val ItemVerticalPadding: Dp = DialogDefaults.mediumPadding.dp
