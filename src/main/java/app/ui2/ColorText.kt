@file:JvmName("ColorText")

package app.ui2

import androidx.compose.ui.graphics.Color

/** Color.toString of a packed colour value, for Java code that holds colours as longs. */
fun describeColor(value: Long): String = Color(value.toULong()).toString()
