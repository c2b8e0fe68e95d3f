/*
 * Rebuilds a SignupListData from a Parcel: first a typed list of FormElementData read with its
 * CREATOR, then thirty strings passed by position to the constructor.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

class ItemListDataCreator : Parcelable.Creator<SignupListData> {
    /**
     * The read order has to mirror the order the values were written; one missing or extra read
     * shifts every later string into the wrong parameter. A null list becomes an empty ArrayList
     * and a null string becomes empty.
     */
    override fun createFromParcel(parcel: Parcel): SignupListData = SignupListData(
        parcel.createTypedArrayList(FormElementData.CREATOR) ?: ArrayList(0),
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
        parcel.readString() ?: ""
    )

    override fun newArray(size: Int): Array<SignupListData?> = arrayOfNulls(size)
}
