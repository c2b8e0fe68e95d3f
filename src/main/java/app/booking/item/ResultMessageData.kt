/*
 * Carries the three messages found under the AD_messaggio01 to AD_messaggio03 tags of an XML
 * answer, as a Parcelable that ResultMessageDataCreator rebuilds. The no-argument constructor
 * gives three empty messages.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.flow2.XmlUtils.getTagText
import org.w3c.dom.Element

data class ResultMessageData(val message1: String, val message2: String, val message3: String): Parcelable
{
    constructor() : this("", "", "")

    constructor(element: Element) : this(element.getTagText("AD_messaggio01", ""), element.getTagText("AD_messaggio02", ""), element.getTagText("AD_messaggio03", ""))

    /** The answer's description (second message, HTML) and details (third message); the first is the outcome. */
    val desc: String get() = message2
    val details: String get() = message3

    override fun describeContents() = 0

    // The order message1, message2, message3 must match the reads in ResultMessageDataCreator,
    // which passes them positionally to the constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(message1)
            writeString(message2)
            writeString(message3)
        }
    }

    companion object {
        @JvmField val CREATOR = ResultMessageDataCreator()
    }

}
