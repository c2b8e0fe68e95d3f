/*
 * Renders one row of a composed list from an item, its index, the composer and change flags, all
 * passed in as untyped arguments. The variant picks which item type the row is cast to. Every
 * branch then calls the same ItemRow with the whole list read from items, null, 0L and a flags
 * value recomputed from changed.
 */
package app.orders

import app.booking.item.BookingServiceData
import app.booking.item.FormElementData
import app.booking.item.SelectItemData
import app.booking.item.ShippingItemData
import app.compose.ui.DividerComponents
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Renders one row of a list; [variant] selects the item type. */
class ItemRowRenderer(
    val items: MutableState<*>,
    val variant: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /** A renderer over a list already read from its state (the order method screens). */
    constructor(orderQueue: List<*>, tipPercentage: Int) : this(mutableStateOf(orderQueue), tipPercentage)

    /**
     * Arguments are cast without checks, so an item of the wrong type, or an index or flag that is
     * not a number, throws ClassCastException. items.value is read on each call, so a row sees the
     * list as it is when it composes.
     */
    override fun invoke(item: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        when (this.variant) {
            // Variants 0, 1 and 2 run the same code, each casting the item to BookingServiceData.
            0 -> {
                val row = item as BookingServiceData
                val position = (index as Number).toInt()
                val rowComposer = composer as Composer
                val flags = (changed as Number).toInt()
                // Bits 1–3 of changed are kept and bits 4–6 move up to bits 7–9. For changed 54,
                // that gives 6 or 384, which is 390.
                DividerComponents.ItemRow(row, items.value as List<*>, position, null, 0L, rowComposer, (flags and 0xe) or ((flags shl 3) and 0x380))
            }
            1 -> {
                val row = item as BookingServiceData
                val position = (index as Number).toInt()
                val rowComposer = composer as Composer
                val flags = (changed as Number).toInt()
                DividerComponents.ItemRow(row, items.value as List<*>, position, null, 0L, rowComposer, (flags and 0xe) or ((flags shl 3) and 0x380))
            }
            2 -> {
                val row = item as BookingServiceData
                val position = (index as Number).toInt()
                val rowComposer = composer as Composer
                val flags = (changed as Number).toInt()
                DividerComponents.ItemRow(row, items.value as List<*>, position, null, 0L, rowComposer, (flags and 0xe) or ((flags shl 3) and 0x380))
            }
            3 -> {
                val row = item as FormElementData
                val position = (index as Number).toInt()
                val rowComposer = composer as Composer
                val flags = (changed as Number).toInt()
                // Rows with viewType 509 are skipped, so nothing is emitted for them.
                if (row.viewType != 509) {
                    DividerComponents.ItemRow(row, items.value as List<*>, position, null, 0L, rowComposer, (flags and 0xe) or ((flags shl 3) and 0x380))
                }
            }
            4 -> {
                val row = item as SelectItemData
                val position = (index as Number).toInt()
                val rowComposer = composer as Composer
                val flags = (changed as Number).toInt()
                DividerComponents.ItemRow(row, items.value as List<*>, position, null, 0L, rowComposer, (flags and 0xe) or ((flags shl 3) and 0x380))
            }
            // Variant 5 and any variant not listed share the shipping-item code.
            5 -> {
                val row = item as ShippingItemData
                val position = (index as Number).toInt()
                val rowComposer = composer as Composer
                val flags = (changed as Number).toInt()
                DividerComponents.ItemRow(row, items.value as List<*>, position, null, 0L, rowComposer, (flags and 0xe) or ((flags shl 3) and 0x380))
            }
            else -> {
                val row = item as ShippingItemData
                val position = (index as Number).toInt()
                val rowComposer = composer as Composer
                val flags = (changed as Number).toInt()
                DividerComponents.ItemRow(row, items.value as List<*>, position, null, 0L, rowComposer, (flags and 0xe) or ((flags shl 3) and 0x380))
            }
        }
        // The row is emitted as a side effect, and the caller gets Unit whichever branch ran.
        return Unit
    }
}
