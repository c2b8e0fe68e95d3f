/*
 * Rebuilds a ShippingItemData by reading code, with null becoming empty, then two rows through
 * ParcelReader, in the order writeToParcel wrote them.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.scan.ParcelReader

class ShippingItemDataCreator : Parcelable.Creator<ShippingItemData> {
    override fun createFromParcel(parcel: Parcel): ShippingItemData = ShippingItemData(
        parcel.readString() ?: "",
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel)
    )

    override fun newArray(size: Int): Array<ShippingItemData?> = arrayOfNulls(size)
}
