package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.booking.item.FormElementData

/**
 * Entry order is fixed: ContactRecord.CREATOR takes index 0 and ItemBundle.CREATOR takes index 2,
 * so entries must not be reordered.
 */
@JvmField
val CREATORS = arrayOf<Parcelable.Creator<Any>>(
    object : Parcelable.Creator<ContactRecord> {

        // Fields are read in the same order ContactRecord.writeToParcel writes them; a null string
        // becomes empty.
        override fun createFromParcel(source: Parcel): ContactRecord = ContactRecord(
            code = source.readString().orEmpty(),
            name = source.readString().orEmpty(),
            key = source.readString().orEmpty(),
            description = source.readString().orEmpty(),
            url = source.readString().orEmpty(),
            icon = source.readString().orEmpty(),
            phone = source.readString().orEmpty(),
            email = source.readString().orEmpty(),
            address = source.readString().orEmpty(),
            city = source.readString().orEmpty(),
            region = source.readString().orEmpty(),
            postalCode = source.readString().orEmpty(),
            country = source.readString().orEmpty(),
            website = source.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<ContactRecord?> = arrayOfNulls(size)
    } as Parcelable.Creator<Any>,

    object : Parcelable.Creator<AppEnvironment> {

        // Reads text1 to text8 in order and keeps nulls; the writer must use the same order.
        override fun createFromParcel(source: Parcel): AppEnvironment = AppEnvironment().also {
            it.text1 = source.readString()
            it.text2 = source.readString()
            it.text3 = source.readString()
            it.text4 = source.readString()
            it.text5 = source.readString()
            it.text6 = source.readString()
            it.text7 = source.readString()
            it.text8 = source.readString()
        }

        override fun newArray(size: Int): Array<AppEnvironment?> = arrayOfNulls(size)
    } as Parcelable.Creator<Any>,

    object : Parcelable.Creator<ItemBundle> {

        // A null list is read back as an empty list.
        override fun createFromParcel(source: Parcel): ItemBundle =
            ItemBundle(source.createTypedArrayList(FormElementData.CREATOR).orEmpty())

        override fun newArray(size: Int): Array<ItemBundle?> = arrayOfNulls(size)

    } as Parcelable.Creator<Any>,
)
