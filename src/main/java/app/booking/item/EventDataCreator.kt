/*
 * Rebuilds an EventData from a parcel by reading seven strings and then six row formats through
 * ParcelReader, in constructor order. This matches what EventData.writeToParcel writes. A null
 * string read from the parcel becomes empty.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.scan.ParcelReader

class EventDataCreator : Parcelable.Creator<EventData> {
    override fun createFromParcel(parcel: Parcel): EventData = EventData(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel)
    )

    /**
     * Returns an array of the requested size with every slot null, as Parcelable.Creator expects.
     */
    override fun newArray(size: Int): Array<EventData?> = arrayOfNulls(size)
}
