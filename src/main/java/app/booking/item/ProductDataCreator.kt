/*
 * Rebuilds a ProductData from a Parcel: five strings, a typed list of option groups and two row
 * formats, read in sequence.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.order.model.OptionGroup
import app.scan.ParcelReader

/** Reads ProductData in its writeToParcel order; options are not parceled and start empty. */
class ProductDataCreator : Parcelable.Creator<ProductData> {
    /**
     * A null string becomes empty and a null list becomes an empty list; the reads must follow the
     * writer's exact order, since a Parcel holds no field names.
     */
    override fun createFromParcel(parcel: Parcel): ProductData = ProductData(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(OptionGroup.CREATOR) ?: listOf(),
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel)
    )

    override fun newArray(size: Int): Array<ProductData?> = arrayOfNulls(size)
}
