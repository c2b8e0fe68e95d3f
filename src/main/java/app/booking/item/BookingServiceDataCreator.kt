/*
 * Rebuilds a BookingServiceData from a Parcel by reading three strings, with null turned into
 * empty, then two rows through ParcelReader, in the order writeToParcel writes them.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.scan.ParcelReader

class BookingServiceDataCreator : Parcelable.Creator<BookingServiceData> {
    override fun createFromParcel(parcel: Parcel): BookingServiceData = BookingServiceData(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel)
    )

    override fun newArray(size: Int): Array<BookingServiceData?> = arrayOfNulls(size)
}
