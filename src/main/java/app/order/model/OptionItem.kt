package app.order.model

import android.os.Parcel
import android.os.Parcelable

/** One choosable option of an [OptionGroup]: its code, title, extra text and selection. */
class OptionItem(@JvmField var code: String, @JvmField var title: String) : OrderRow, Parcelable {
    @JvmField var extra: String = ""
    /** Index of the owning group in its section, set when the rows are flattened. */
    @JvmField var groupIndex: Int = 0
    private var picked = false

    fun isSelected(): Boolean = picked
    fun setSelected(value: Boolean) { picked = value }
    val isChecked: Boolean get() = picked
    /** Whether the option is picked, and its shown name (the title). */
    val selected: Boolean get() = picked
    val name: String get() = title

    override fun equals(other: Any?): Boolean =
        other is OptionItem && other.code == code && other.title == title && other.extra == extra && other.picked == picked
    override fun hashCode(): Int = code.hashCode() * 31 + title.hashCode()

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(extra)
        parcel.writeInt(if (picked) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<OptionItem> {
            override fun createFromParcel(parcel: Parcel) =
                OptionItem(parcel.readString() ?: "", parcel.readString() ?: "").apply {
                    extra = parcel.readString() ?: ""
                    picked = parcel.readInt() == 1
                }
            override fun newArray(size: Int): Array<OptionItem?> = arrayOfNulls(size)
        }
    }
}
