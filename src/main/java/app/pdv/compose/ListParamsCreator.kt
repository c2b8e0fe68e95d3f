/*
 * Rebuilds ListParams from a Parcel by reading fields in the order writeToParcel wrote them; null
 * strings become empty, while arrays may stay null.
 */
package app.pdv.compose

import android.os.Parcel
import android.os.Parcelable

class ListParamsCreator : Parcelable.Creator<ListParams> {
    override fun createFromParcel(parcel: Parcel): ListParams {
        return ListParams().apply {
            code = parcel.readString().orEmpty()
            listTitle = parcel.readString().orEmpty()
            detailTitle = parcel.readString().orEmpty()
            subtitle = parcel.readString().orEmpty()
            description = parcel.readString().orEmpty()
            categoryLabelsRaw = parcel.readString().orEmpty()
            categoryCodes = parcel.createStringArray()
            categoryLabels = parcel.createStringArray()
            listParam05Values = parcel.createStringArray()
            listParam04Values = parcel.createStringArray()
        }
    }

    /**
     * Returns a null-filled array of the requested size, as Parcelable.Creator expects.
     */
    override fun newArray(size: Int): Array<ListParams?> = arrayOfNulls(size)
}
