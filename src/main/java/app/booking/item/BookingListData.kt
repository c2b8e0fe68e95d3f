/*
 * Holds one booking list entry of seven strings and six RowFormat rows, shows part of it through
 * Showable, and writes itself to a Parcel that BookingListDataCreator reads back in the same
 * order. key is never written, so an instance rebuilt from a parcel always gets key equal to code.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.forms.Showable

data class BookingListData(
    val code: String,
    val imageURI: String,
    @get:JvmName("title") val title: String,
    val time: String,
    val status: String,
    val sectionCode: String,
    val sectionTitle: String,
    val rowFormat1: RowFormat,
    val rowFormat2: RowFormat,
    val rowFormat3: RowFormat,
    val rowFormat4: RowFormat,
    val rowFormat5: RowFormat,
    val rowFormat6: RowFormat,
    @get:JvmName("key") val key: Any = code
) : Showable, Parcelable {
    override fun getKey(): Any = key

    override fun getTitle(): String = ""

    override fun getSubtitle(): String = sectionCode

    override fun getIconUrl(): String = sectionTitle

    override fun describeContents(): Int = 0

    /**
     * The seven strings go first, then the six rows; changing this order without changing
     * BookingListDataCreator shifts every field that is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(imageURI)
        parcel.writeString(title)
        parcel.writeString(time)
        parcel.writeString(status)
        parcel.writeString(sectionCode)
        parcel.writeString(sectionTitle)
        parcel.writeParcelable(rowFormat1, flags)
        parcel.writeParcelable(rowFormat2, flags)
        parcel.writeParcelable(rowFormat3, flags)
        parcel.writeParcelable(rowFormat4, flags)
        parcel.writeParcelable(rowFormat5, flags)
        parcel.writeParcelable(rowFormat6, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingListData> = BookingListDataCreator()
    }
}
