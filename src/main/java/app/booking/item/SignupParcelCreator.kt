package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.scan.ParcelReader

class SignupParcelCreator : Parcelable.Creator<CouponData> {

    /**
     * Kotlin evaluates arguments left to right, so the reads run in parameter order: 29 strings,
     * then four row formats. Reordering any of them shifts every later field. A null string comes
     * back as an empty string.
     */
    override fun createFromParcel(source: Parcel): CouponData =
        CouponData(
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "",
            ParcelReader.readRowFormat(source), ParcelReader.readRowFormat(source),
            ParcelReader.readRowFormat(source), ParcelReader.readRowFormat(source)
        )

    /**
     * The creator contract requires this. Slots stay null until they are filled.
     */
    override fun newArray(size: Int): Array<CouponData?> = arrayOfNulls(size)
}
