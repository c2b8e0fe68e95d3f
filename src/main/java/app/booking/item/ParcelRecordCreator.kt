/*
 * Rebuilds an EventDetailData from a parcel by reading seventeen strings and passing them to its
 * constructor by position. Whatever wrote the parcel must have written them in that same order. A
 * null string becomes empty instead of failing.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

class ParcelRecordCreator : Parcelable.Creator<EventDetailData> {
    override fun createFromParcel(parcel: Parcel): EventDetailData = EventDetailData(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Returns an array of the requested size with every slot null, as Parcelable.Creator expects.
     */
    override fun newArray(size: Int): Array<EventDetailData?> = arrayOfNulls(size)
}
