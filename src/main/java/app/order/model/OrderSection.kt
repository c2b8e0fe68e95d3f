package app.order.model

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** A product with its option groups as picked in the variant list; a cart entry with its [counter]. */
class OrderSection(@JvmField var code: String = "") {
    @JvmField val groups: MutableList<OptionGroup> = mutableListOf()
    /** How many of this exact selection are in the cart. */
    @JvmField val counter: MutableIntState = mutableIntStateOf(1)
    /** The cart quantity of this selection (the same state as [counter]). */
    val quantity: MutableIntState get() = counter
    /** The price of this selection, in hundredths: the extra prices of its picked options. */
    val price: Double get() = groups.sumOf { group -> group.options.filter { it.isSelected() }.sumOf { it.extra.toDoubleOrNull() ?: 0.0 } }
}
