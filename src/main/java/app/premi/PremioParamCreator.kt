/*
 * Rebuilds a PremioParam from a Parcel by reading its fields in exactly the order writeToParcel
 * writes them, so any change to one side needs the same change to the other. A null string turns
 * into "", and a null array turns into an empty array. isSelected is true for any non-zero byte.
 * birthPlace falls back to the premio's title when it is empty.
 */
package app.premi

import androidx.core.os.ParcelCompat
import android.os.Parcel
import android.os.Parcelable
import app.booking.item.PremioData

class PremioParamCreator : Parcelable.Creator<PremioParam> {
    override fun createFromParcel(parcel: Parcel): PremioParam {
        return PremioParam().apply {
            premioId = parcel.readString() ?: ""
            surname = parcel.readString() ?: ""
            notes = parcel.readString() ?: ""
            street = parcel.readString() ?: ""
            birthPlace = parcel.readString() ?: ""
            city = parcel.readString() ?: ""
            province = parcel.readString() ?: ""
            zipCode = parcel.readString() ?: ""
            noteText = parcel.readString() ?: ""
            addressLabel = parcel.readString() ?: ""
            country = parcel.readString() ?: ""
            code = parcel.readString() ?: ""
            // Each array read from the parcel is copied before it is stored on the object.
            val tagArray: Array<String> = parcel.createStringArray() ?: emptyArray()
            tags = tagArray.copyOf()
            val optionArray: Array<String> = parcel.createStringArray() ?: emptyArray()
            options = optionArray.copyOf()
            isSelected = parcel.readByte() != 0.toByte()
            extra = parcel.readString() ?: ""
            email = parcel.readString() ?: ""
            // The premio is read before the remaining strings, as in writeToParcel, and the
            // birthPlace fallback that follows needs it to be set already.
            premio = ParcelCompat.readParcelable(parcel, PremioData::class.java.classLoader, PremioData::class.java) as PremioData?
            if (birthPlace.isEmpty()) birthPlace = premio?.title ?: ""
            reference = parcel.readString() ?: ""
            fax = parcel.readString() ?: ""
            date = parcel.readString() ?: ""
            phone = parcel.readString() ?: ""
            district = parcel.readString() ?: ""
            building = parcel.readString() ?: ""
            region = parcel.readString() ?: ""
            deliveryType = parcel.readString() ?: ""
            details = parcel.readString() ?: ""
            addressData = parcel.readString() ?: ""
            emailData = parcel.readString() ?: ""
            addressText = parcel.readString() ?: ""
            selectedNote = parcel.readString() ?: ""
        }
    }

    override fun newArray(size: Int): Array<PremioParam?> {
        return arrayOfNulls(size)
    }
}
