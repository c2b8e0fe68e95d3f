/*
 * Acts as the Parcelable.Creator for two classes chosen by kind. Kind 13 rebuilds FormElementData
 * field by field, while kind 11 hands the parcel to EventParams' own constructor. Any other kind
 * makes both methods throw IllegalArgumentException.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.booking.item.FormElementData
import app.events.EventParams

/** Parcelable creators grouped by kind: 13 reads FormElementData. */
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    /**
     * Null strings become "" so the constructor gets non-null text. Booleans travel as ints, where
     * only exactly 1 reads true. The read sequence is eight strings, a boolean, two ints, two
     * floats, two strings and two booleans, and any change to the writer must be copied here.
     */
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Same order as FormElementData.writeToParcel: isReal is written before isHeader.
        13 -> FormElementData(
            sectionCode = parcel.readString() ?: "",
            sectionTitle = parcel.readString() ?: "",
            code = parcel.readString() ?: "",
            title = parcel.readString() ?: "",
            value = parcel.readString() ?: "",
            type = parcel.readString() ?: "",
            subType = parcel.readString() ?: "",
            selectParam = parcel.readString() ?: "",
            isRequired = parcel.readInt() == 1,
            minLength = parcel.readInt(),
            maxLength = parcel.readInt(),
            minValue = parcel.readFloat(),
            maxValue = parcel.readFloat(),
            placeholder = parcel.readString() ?: "",
            name = parcel.readString() ?: "",
            isReal = parcel.readInt() == 1,
            isHeader = parcel.readInt() == 1
        )
        11 -> EventParams(parcel)
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    } as T

    /**
     * The unchecked cast is sound because each array's element type is the class that
     * createFromParcel returns for the same kind.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        13 -> arrayOfNulls<FormElementData>(size)
        11 -> arrayOfNulls<EventParams>(size)
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    } as Array<T?>
}
