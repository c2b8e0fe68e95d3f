/*
 * Rebuilds a NewsData from a Parcel in the order NewsData.writeToParcel wrote it, turning null
 * strings into empty ones.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

class NewsDataCreator : Parcelable.Creator<NewsData> {

    /**
     * Building the object here reruns the tipo lookup, so an unsupported code is logged again on
     * each unparcel.
     */
    override fun createFromParcel(parcel: Parcel): NewsData = NewsData(
            tipo = parcel.readString() ?: "",
            codice = parcel.readString() ?: "",
            titolo = parcel.readString() ?: "",
            desc = parcel.readString() ?: "",
            imageURI = parcel.readString() ?: "",
            imageWidth = parcel.readInt(),
            imageHeight = parcel.readInt(),
            actionURI = parcel.readString() ?: "",
    )

    override fun newArray(size: Int): Array<NewsData?> = arrayOfNulls(size)
}
