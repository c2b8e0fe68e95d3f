/*
 * Parcels the event list's title as a single string, so it can travel as an intent extra.
 */
package eventlist

import android.os.Parcel
import android.os.Parcelable

/** The event list's texts, passed as the EVENTI_PARAM extra: the list title. */
class EventListParams(val eventiListTitolo: String) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(eventiListTitolo)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventListParams> {
            // A null string read back becomes empty, so the title is never null.
            override fun createFromParcel(parcel: Parcel) = EventListParams(parcel.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<EventListParams>(size)
        }
    }
}
