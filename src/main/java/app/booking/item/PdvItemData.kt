/*
 * Holds one entry of six strings and the count numPdv, built from an XML Element or from a parcel
 * via PdvItemDataCreator. As a plain class, not a data class, it compares by identity; Showable
 * exposes only code as key, with an empty title, an empty icon URL and a null subtitle.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.flow2.XmlUtils
import app.forms.Showable
import org.w3c.dom.Element

class PdvItemData(
    val code: String,
    val icon: String,
    val title01: String,
    val title02: String,
    val param01: String,
    val param02: String,
    val numPdv: Int
) : Showable, Parcelable {
    override fun getKey(): Any = code

    override fun getTitle(): String = ""

    override fun getSubtitle(): String? = null

    override fun getIconUrl(): String = ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(icon)
        parcel.writeString(title01)
        parcel.writeString(title02)
        parcel.writeString(param01)
        parcel.writeString(param02)
        parcel.writeInt(numPdv)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdvItemData> = PdvItemDataCreator()
    }

    /**
     * AD_numpdv text that is not a whole Int gives 0: "12" becomes 12, while "", "3.5" or a value
     * beyond the Int range becomes 0.
     */
    constructor(tag: Element) : this(
        XmlUtils.getTagText(tag, "AD_codice", ""),
        XmlUtils.getTagText(tag, "AD_icona", ""),
        XmlUtils.getTagText(tag, "AD_titolo01", ""),
        XmlUtils.getTagText(tag, "AD_titolo02", ""),
        XmlUtils.getTagText(tag, "AD_param01", ""),
        XmlUtils.getTagText(tag, "AD_param02", ""),
        XmlUtils.getTagText(tag, "AD_numpdv", "").toIntOrNull() ?: 0
    )
}
