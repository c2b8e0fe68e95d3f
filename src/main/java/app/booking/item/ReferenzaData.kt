/*
 * Holds five strings as a Parcelable Showable keyed by idCard; it supplies no subtitle, and its
 * title and icon carry no field values.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.forms.Showable

data class ReferenzaData(val idCard: String,
                      val clienteDescr: String,
                      val cell: String,
                      val email: String,
                      val leaf: String): Showable, Parcelable {

    override fun getTitle(): String {
        return ""
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getIconUrl(): String {
        return ""
    }

    override fun getKey(): Any {
        return idCard
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // Writes the five strings in declaration order, the same order in which
        // ReferenzaDataCreator reads them back into the constructor.
        with(parcel) {
            writeString(idCard)
            writeString(clienteDescr)
            writeString(cell)
            writeString(email)
            writeString(leaf)
        }
    }

    companion object {
        @JvmField val CREATOR = ReferenzaDataCreator()
    }

}
