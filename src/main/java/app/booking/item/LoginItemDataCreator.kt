/*
 * Rebuilds a LoginItemData from a Parcel by reading its strings back in the order writeToParcel
 * wrote them.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

class LoginItemDataCreator : Parcelable.Creator<LoginItemData>{

    /**
     * A null read, such as a string written as null, becomes an empty string, so every field stays
     * non-null.
     */
    override fun createFromParcel(parcel: Parcel) = LoginItemData(
            sectionCode = parcel.readString() ?: "",
            sectionTitle = parcel.readString() ?: "",
            code = parcel.readString() ?: "",
            title1 = parcel.readString() ?: "",
            title2 = parcel.readString() ?: "",
            icon = parcel.readString() ?: "",
            offline = parcel.readString() ?: "",
            param01 = parcel.readString() ?: "",
            param02 = parcel.readString() ?: "",
            param03 = parcel.readString() ?: "",
            param04 = parcel.readString() ?: "",
            param05 = parcel.readString() ?: ""
    )

    /**
     * Serves Parcelable array creation; every slot stays null until it is filled.
     */
    override fun newArray(size: Int): Array<LoginItemData?> {
        return arrayOfNulls(size)
    }

}
