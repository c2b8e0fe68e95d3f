/*
 * Holds a selectable entry made of a code, a section code and title, and one RowFormat row, built
 * from a bare code, an XML Element or a parcel. Showable exposes code as key, sectionCode as
 * subtitle and sectionTitle as icon URL, with an empty title.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.flow2.XmlUtils
import app.forms.Showable
import org.w3c.dom.Element

data class SelectItemData(
    val code: String,
    val sectionCode: String,
    val sectionTitle: String,
    val rowFormat: RowFormat
) : Showable, Parcelable {
    override fun getKey(): Any = code

    override fun getTitle(): String = ""

    override fun getSubtitle(): String = sectionCode

    override fun getIconUrl(): String = sectionTitle

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(sectionCode)
        parcel.writeString(sectionTitle)
        parcel.writeParcelable(rowFormat, flags)
    }

    /**
     * Builds an entry from a code alone: both section fields are empty, and the row shows the code
     * as its text with an empty param.
     */
    constructor(code: String) : this(
        code = code,
        sectionCode = "",
        sectionTitle = "",
        rowFormat = RowFormat(
            text = code,
            param = ""
        )
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectItemData> = SelectItemDataCreator()
    }

    constructor(tag: Element) : this(
        XmlUtils.getTagText(tag, "AD_codice", ""),
        XmlUtils.getTagText(tag, "AD_sezcodice", ""),
        XmlUtils.getTagText(tag, "AD_seztitolo", ""),
        RowFormat(
            XmlUtils.getTagText(tag, "AD_rigatesto01", ""),
            XmlUtils.getTagText(tag, "AD_rigaparam01", "")
        )
    )
}
