/*
 * Rebuilds a NewsDetailData from a Parcel, reading strings and int-encoded flags in the order that
 * NewsDetailData.writeToParcel wrote them.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

class NewsDetailDataCreator : Parcelable.Creator<NewsDetailData> {

    /**
     * Reads happen in argument order. A null string becomes empty, and a flag is true only when
     * its int is exactly 1, so 0 or any other value such as 2 gives false. A new field needs its
     * read added at the position that matches its write.
     */
    override fun createFromParcel(parcel: Parcel): NewsDetailData = NewsDetailData(
            code = parcel.readString() ?: "",
            date = parcel.readString() ?: "",
            title = parcel.readString() ?: "",
            subtitle = parcel.readString() ?: "",
            desc = parcel.readString() ?: "",
            imageURI = parcel.readString() ?: "",
            sliderImages = parcel.readString() ?: "",
            isRead = parcel.readInt() == 1,
            showReadCheckbox = parcel.readInt() == 1,
            readTitle = parcel.readString() ?: "",
            actionType = parcel.readString() ?: "",
            actionTitle = parcel.readString() ?: "",
            actionParam = parcel.readString() ?: "",
            canShare = parcel.readInt() == 1,
            shareTitle = parcel.readString() ?: "",
            shareURI = parcel.readString() ?: "",
            shareImageURI = parcel.readString() ?: "",
    )

    override fun newArray(size: Int): Array<NewsDetailData?> = arrayOfNulls(size)
}
