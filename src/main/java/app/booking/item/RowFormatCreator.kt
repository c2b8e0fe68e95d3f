package app.booking.item

import android.os.Parcel
import android.os.Parcelable

/** Reads the text and param RowFormat writes and rebuilds the row format from them. */
class RowFormatCreator : Parcelable.Creator<RowFormat> {
    override fun createFromParcel(parcel: Parcel): RowFormat = RowFormat(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun newArray(size: Int): Array<RowFormat?> = arrayOfNulls(size)
}
