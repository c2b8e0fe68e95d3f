/*
 * Rebuilds a PdvData from a Parcel by reading its fields strictly in sequence. The reads must
 * match the order and count in which the data was written, because adding or moving a field on
 * only one side shifts every later value.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.scan.ParcelReader

/** Reads PdvData in its writeToParcel order: 29 strings, six row formats, then isPreferito as an int. */
class PdvDataCreator : Parcelable.Creator<PdvData> {
    /**
     * A null string read back becomes an empty string, so PdvData gets no null for these fields.
     * The final int gives true only when it is exactly 1; 0 or any other value gives false.
     */
    override fun createFromParcel(parcel: Parcel): PdvData = PdvData(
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
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel),
        ParcelReader.readRowFormat(parcel),
        parcel.readInt() == 1
    )

    /**
     * Returns an all-null array of the requested size for the framework to fill.
     */
    override fun newArray(size: Int): Array<PdvData?> = arrayOfNulls(size)
}
