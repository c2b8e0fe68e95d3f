/*
 * Holds a booking service entry of three strings and two RowFormat rows, built directly, from a
 * parcel via BookingServiceDataCreator, or from an XML Element. Through Showable it reports code
 * as key, sectionCode as subtitle and sectionTitle as icon URL, with an empty title.
 */
package app.booking.item

import it.nbf.galvebex.R
import android.os.Parcel
import android.os.Parcelable
import app.flow2.XmlUtils
import app.forms.Showable
import androidx.compose.ui.text.font.FontWeight
import org.w3c.dom.Element

data class BookingServiceData(
    val code: String,
    val sectionCode: String,
    val sectionTitle: String,
    val rowFormat1: RowFormat,
    val rowFormat2: RowFormat
) : Showable, Parcelable {
    override fun getKey(): Any = code

    override fun getTitle(): String = ""

    override fun getSubtitle(): String = sectionCode

    override fun getIconUrl(): String = sectionTitle

    override fun describeContents(): Int = 0

    /**
     * The order must match BookingServiceDataCreator: three strings, then rowFormat1 and
     * rowFormat2.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(sectionCode)
        parcel.writeString(sectionTitle)
        parcel.writeParcelable(rowFormat1, flags)
        parcel.writeParcelable(rowFormat2, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingServiceData> = BookingServiceDataCreator()
    }

    /**
     * Reads each field from a child tag of the element, passing "" as the third argument; the
     * first row uses the large font dimension, and the second uses the medium one with bold as its
     * default weight.
     */
    constructor(tag: Element) : this(
        XmlUtils.getTagText(tag, "AD_codice", ""),
        XmlUtils.getTagText(tag, "AD_sezcodice", ""),
        XmlUtils.getTagText(tag, "AD_seztitolo", ""),
        RowFormat(
            XmlUtils.getTagText(tag, "AD_rigatesto01", ""),
            XmlUtils.getTagText(tag, "AD_rigaparam01", ""),
            fontSize = R.dimen.font_size_large
        ),
        RowFormat(
            XmlUtils.getTagText(tag, "AD_rigatesto02", ""),
            XmlUtils.getTagText(tag, "AD_rigaparam02", ""),
            fontSize = R.dimen.font_size_medium,
            defaultWeight = FontWeight.Bold
        )
    )
}
