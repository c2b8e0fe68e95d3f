package app.params

import android.os.Parcel
import android.os.Parcelable

/** The booking form to open (extra BOOKINGFORM_PARAM): two ints from the opener, the form id sent as BOOKINGFORMLIST v01 / BOOKINGREQUEST v03 ("" when none), and the title. */
class FormParams(val id: Int, val kind: Int, formId: String?, val title: String) : Parcelable {
    val formId: String = formId.orEmpty()

    /** The header shows back when the form was opened from another screen, the menu button when opened from the menu (kind 1). */
    val showBack: Boolean get() = kind != 1

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id); dest.writeInt(kind); dest.writeString(formId); dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<FormParams> {
        override fun createFromParcel(source: Parcel) =
            FormParams(source.readInt(), source.readInt(), source.readString(), source.readString().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<FormParams>(size)
    }
}
