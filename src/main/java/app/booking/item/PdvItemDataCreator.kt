/*
 * Rebuilds a PdvItemData from a Parcel by reading six strings, with null turned into empty, and
 * then numPdv as an Int, in the order writeToParcel uses.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

class PdvItemDataCreator : Parcelable.Creator<PdvItemData> {
    override fun createFromParcel(parcel: Parcel): PdvItemData = PdvItemData(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun newArray(size: Int): Array<PdvItemData?> = arrayOfNulls(size)
}
