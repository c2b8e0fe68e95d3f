package app.order.model

import android.os.Parcel
import android.os.Parcelable

/** A product's option group: code, title, how many options may be picked (-1 = no limit) and its options. */
class OptionGroup : OrderRow, Parcelable {
    @JvmField var code: String = ""
    @JvmField var title: String = ""
    @JvmField var minSelect: Int = -1
    @JvmField var maxSelect: Int = -1
    @JvmField var isRequired: Boolean = false
    @JvmField var options: MutableList<OptionItem> = mutableListOf()
    /** Fewest and most options that may be picked (-1 = no limit). */
    val min: Int get() = minSelect
    val max: Int get() = maxSelect
    /** The group's options (the cart rows' name for them). */
    val items: List<OptionItem> get() = options

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeInt(minSelect)
        parcel.writeInt(maxSelect)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeTypedList(options)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<OptionGroup> {
            override fun createFromParcel(parcel: Parcel) = OptionGroup().apply {
                code = parcel.readString() ?: ""
                title = parcel.readString() ?: ""
                minSelect = parcel.readInt()
                maxSelect = parcel.readInt()
                isRequired = parcel.readInt() == 1
                options = parcel.createTypedArrayList(OptionItem.CREATOR) ?: mutableListOf()
            }
            override fun newArray(size: Int): Array<OptionGroup?> = arrayOfNulls(size)
        }
    }
}
