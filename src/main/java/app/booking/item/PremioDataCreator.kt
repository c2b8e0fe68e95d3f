/*
 * Rebuilds a PremioData from a Parcel by reading its values positionally, so the read order must
 * match the order the writer used.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

class PremioDataCreator : Parcelable.Creator<PremioData> {

    override fun createFromParcel(parcel: Parcel): PremioData {
        // Reads thirteen values: a null string becomes "", and the fourth and twelfth values are
        // ints where 1 means true.
        val premioData = PremioData(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() == 1,
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() == 1,
            parcel.readString() ?: "",
        )
        return premioData
    }

    /**
     * Supplies empty arrays when PremioData objects are read as a typed array.
     */
    override fun newArray(size: Int): Array<PremioData?> {
        return arrayOfNulls(size)
    }
}
