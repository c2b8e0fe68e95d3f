package web

import android.os.Parcel
import android.os.Parcelable

/** The web page param passed to and back from WebActivity: page title and url, and the page's result or error text. */
class SendSmsCoroutine() : Parcelable {
    var title: String = ""
    var url: String = ""
    var errorMsg: String = ""
    var resultMsg: String = ""

    private constructor(parcel: Parcel) : this() {
        title = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
        errorMsg = parcel.readString() ?: ""
        resultMsg = parcel.readString() ?: ""
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(title, url, errorMsg, resultMsg).forEach(dest::writeString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendSmsCoroutine> {
            override fun createFromParcel(parcel: Parcel) = SendSmsCoroutine(parcel)
            override fun newArray(size: Int): Array<SendSmsCoroutine?> = arrayOfNulls(size)
        }
    }
}
