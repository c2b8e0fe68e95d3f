/*
 * Rebuilds parcelled objects for the index fixed at construction. Only index 7, OrderData, is
 * handled, and both methods throw IllegalStateException for any other index.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.order.ui.OrderData

/** Parcelable.Creator shared by index; index 7 reads an [OrderData] (its 13 strings in writeToParcel order). */
@Suppress("UNCHECKED_CAST")
class IndexedCreator<T>(val index: Int) : Parcelable.Creator<T> {
    /**
     * A Parcel stores no field names, so these reads must match the write order exactly. Swapping
     * two lines silently moves values between fields.
     */
    override fun createFromParcel(parcel: Parcel): T = when (index) {
        7 -> OrderData().apply {
            customerName = parcel.readString(); phone = parcel.readString(); email = parcel.readString()
            address = parcel.readString(); city = parcel.readString(); zipCode = parcel.readString()
            notes = parcel.readString(); status = parcel.readString(); createdAt = parcel.readString()
            paymentMethod = parcel.readString(); couponCode = parcel.readString()
            deliveryTime = parcel.readString(); orderId = parcel.readString()
        }
        else -> error("no Parcelable creator with index $index")
    } as T

    override fun newArray(size: Int): Array<T?> = when (index) {
        7 -> arrayOfNulls<OrderData>(size) as Array<T?>
        else -> error("no Parcelable creator with index $index")
    }
}
