/*
 * Rebuilds a ReferenzaData by reading its five strings in the order writeToParcel wrote them, and
 * turns any null read into an empty string.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

class ReferenzaDataCreator : Parcelable.Creator<ReferenzaData>
{
    override fun createFromParcel(parcel: Parcel): ReferenzaData
    {
        return ReferenzaData(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
        )
    }

    override fun newArray(size: Int): Array<ReferenzaData?>
    {
        return arrayOfNulls(size)
    }
}
