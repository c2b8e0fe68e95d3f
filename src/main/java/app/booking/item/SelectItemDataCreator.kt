/*
 * Rebuilds a SelectItemData from three strings and a row read with ParcelCompat.readParcelable,
 * using RowFormat's class loader and type; a null row is replaced by a default RowFormat().
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat

class SelectItemDataCreator : Parcelable.Creator<SelectItemData> {
    override fun createFromParcel(parcel: Parcel): SelectItemData = SelectItemData(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        ParcelCompat.readParcelable(parcel, RowFormat::class.java.classLoader, RowFormat::class.java) as RowFormat? ?: RowFormat()
    )

    override fun newArray(size: Int): Array<SelectItemData?> = arrayOfNulls(size)
}
