@file:JvmName("ValueBoxes")

package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

// Compose's value classes for Java callers, which can neither box them nor call their mangled getters.

/** [value] as a boxed Dp. */
fun dp(value: Float): Dp? = Dp(value)

/** The point ([x], [y]) as a boxed Offset. */
fun offset(x: Float, y: Float): Offset? = Offset(x, y)

/** The width of a packed DpSize, in dp. */
@JvmName("dpSizeWidth")
fun dpSizeWidth(size: DpSize): Float = size.width.value

/** The height of a packed DpSize, in dp. */
@JvmName("dpSizeHeight")
fun dpSizeHeight(size: DpSize): Float = size.height.value

/** The width of a packed Size. */
@JvmName("sizeWidth")
fun sizeWidth(size: Size): Float = size.width

/** The height of a packed Size. */
@JvmName("sizeHeight")
fun sizeHeight(size: Size): Float = size.height

/** [duration] in whole milliseconds. */
@JvmName("millis")
fun millis(duration: kotlin.time.Duration): Long = duration.inWholeMilliseconds
