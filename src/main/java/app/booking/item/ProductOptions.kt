package app.booking.item

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.order.model.OrderSection

/** What the user picked for a product, as Compose state: its quantity and the option groups added to it. */
class ProductOptions {
    val quantity: MutableIntState = mutableIntStateOf(0)
    val groups: SnapshotStateList<OrderSection> = mutableStateListOf()
}
