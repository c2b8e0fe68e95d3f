/*
 * Carries one login menu entry as twelve strings and shows a few of them through Showable. It
 * travels between Android components as a Parcelable. Its write order must match the read order in
 * LoginItemDataCreator, which rebuilds the object.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.forms.Showable

/**
 * As a data class, its equals and hashCode cover all twelve constructor fields, while getKey uses
 * only code.
 */
data class LoginItemData(
        @JvmField val sectionCode: String,
        @JvmField val sectionTitle: String,
        val code: String,
        @JvmField val title1: String,
        val title2: String,
        @JvmField val icon: String,
        val offline: String,
        @JvmField val param01: String,
        @JvmField val param02: String,
        @JvmField val param03: String,
        @JvmField val param04: String,
        @JvmField val param05: String
) : Showable, Parcelable {

    override fun getTitle(): String {
        return icon
    }

    override fun getSubtitle(): String {
        return sectionCode
    }

    override fun getIconUrl(): String {
       return sectionTitle
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every field in constructor order, and createFromParcel reads them back in that same
     * order. Adding, removing or reordering a field here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(sectionCode)
            writeString(sectionTitle)
            writeString(code)
            writeString(title1)
            writeString(title2)
            writeString(icon)
            writeString(offline)
            writeString(param01)
            writeString(param02)
            writeString(param03)
            writeString(param04)
            writeString(param05)
        }
    }

    override fun getKey(): Any {
        return code;
    }

    companion object {
        @JvmField val CREATOR = LoginItemDataCreator()
    }

}
