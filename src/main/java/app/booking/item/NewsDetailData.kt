/*
 * Holds the full content of one news item for a detail view, including read state, an action and
 * share data, and passes it between Android components as a Parcelable. writeToParcel writes the
 * fields in constructor order and encodes each Boolean as the int 1 or 0. NewsDetailDataCreator
 * must read them in that same order.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

data class NewsDetailData(
        val code: String,
        val date: String,
        val title: String,
        val subtitle: String,
        val desc: String,
        val imageURI: String,
        val sliderImages: String,
        val isRead: Boolean,
        val showReadCheckbox: Boolean,
        val readTitle: String,
        val actionType: String,
        val actionTitle: String,
        val actionParam: String,
        @JvmField val canShare: Boolean,
        val shareTitle: String,
        val shareURI: String,
        val shareImageURI: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(date)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(desc)
        parcel.writeString(imageURI)
        parcel.writeString(sliderImages)
        // Booleans are written as ints, with true as 1 and false as 0, and the creator treats only
        // 1 as true. The same encoding is used for showReadCheckbox and canShare.
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeInt(if (showReadCheckbox) 1 else 0)
        parcel.writeString(readTitle)
        parcel.writeString(actionType)
        parcel.writeString(actionTitle)
        parcel.writeString(actionParam)
        parcel.writeInt(if (canShare) 1 else 0)
        parcel.writeString(shareTitle)
        parcel.writeString(shareURI)
        parcel.writeString(shareImageURI)
    }

    companion object {
        @JvmField
        val CREATOR = NewsDetailDataCreator()
    }
}
