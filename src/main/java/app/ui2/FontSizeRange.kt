package app.ui2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Font sizes an auto-sizing text may use, from [max] down to [min]; step is always [DefaultStep] (1 sp). */
data class FontSizeRange(val min: TextUnit, val max: TextUnit) {
    val step: TextUnit = DefaultStep

    init {
        // compareTo rejects mixed units; equal bounds are rejected as well as reversed ones.
        require(min < max) { "min should be less than max, $this" }
        require(step.value > 0f) { "step should be greater than 0, $this" }
    }

    override fun toString(): String = "FontSizeRange(min=$min, max=$max, step=$step)"

    companion object {
        val DefaultStep: TextUnit = 1.sp
    }
}
