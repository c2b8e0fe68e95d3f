package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.booking.item.FormElementData

class ItemBundle(val items: List<FormElementData>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay paired with createTypedArrayList in CREATORS[2].
        dest.writeTypedList(items)
    }

    companion object {
        /**
         * Shares the creator at index 2 of CREATORS.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ItemBundle> = CREATORS[2] as Parcelable.Creator<ItemBundle>
    }
}
