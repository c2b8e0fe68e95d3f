/*
 * Reads three strings back into a ResultMessageData in writeToParcel's order, replacing any null
 * read with an empty string.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

class ResultMessageDataCreator : Parcelable.Creator<ResultMessageData>
{
    override fun createFromParcel(parcel: Parcel) = ResultMessageData(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    )

    override fun newArray(size: Int) = arrayOfNulls<ResultMessageData>(size)
}
