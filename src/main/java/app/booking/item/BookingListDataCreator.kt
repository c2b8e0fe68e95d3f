/*
 * Rebuilds a BookingListData from a Parcel by reading seven strings and then six rows through
 * ParcelReader, in the order BookingListData.writeToParcel writes them.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.scan.ParcelReader

class BookingListDataCreator : Parcelable.Creator<BookingListData> {
    /**
     * A null string reads back as empty; key is not passed, so it defaults to code.
     */
    override fun createFromParcel(parcel: Parcel): BookingListData = BookingListData(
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

    override fun newArray(size: Int): Array<BookingListData?> = arrayOfNulls(size)
}
