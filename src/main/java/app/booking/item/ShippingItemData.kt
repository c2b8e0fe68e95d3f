/*
 * Holds a shipping entry of a code and two RowFormat rows, built from an XML Element or from a
 * parcel via ShippingItemDataCreator. Showable exposes only code as key; the title and icon URL
 * are empty and the subtitle is null.
 */
package app.booking.item

import it.nbf.galvebex.R
import android.os.Parcel
import android.os.Parcelable
import app.flow2.XmlUtils
import app.forms.Showable
import androidx.compose.ui.text.font.FontWeight
import org.w3c.dom.Element

data class ShippingItemData(
    val code: String,
    val rowFormat1: RowFormat,
    val rowFormat2: RowFormat
) : Showable, Parcelable {
    override fun getKey(): Any = code

    override fun getTitle(): String = ""

    override fun getSubtitle(): String? = null

    override fun getIconUrl(): String = ""

    override fun describeContents(): Int = 0

    /**
     * Writes the code and then the two rows, the order ShippingItemDataCreator reads them in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeParcelable(rowFormat1, flags)
        parcel.writeParcelable(rowFormat2, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingItemData> = ShippingItemDataCreator()
    }

    /**
     * The first row gets the large font dimension and bold as its default weight; the second keeps
     * RowFormat's own defaults.
     */
    constructor(tag: Element) : this(
        XmlUtils.getTagText(tag, "AD_codice", ""),
        RowFormat(
            XmlUtils.getTagText(tag, "AD_rigatesto01", ""),
            XmlUtils.getTagText(tag, "AD_rigaparam01", ""),
            fontSize = R.dimen.font_size_large,
            defaultWeight = FontWeight.Bold
        ),
        RowFormat(
            XmlUtils.getTagText(tag, "AD_rigatesto02", ""),
            XmlUtils.getTagText(tag, "AD_rigaparam02", "")
        )
    )
}
