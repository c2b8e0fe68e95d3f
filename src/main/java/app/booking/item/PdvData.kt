/*
 * Holds one record whose values are read by key from an XML element and lets it be shown through
 * Showable and passed between Android components as a Parcelable. The secondary constructor reads
 * each field with an empty-string default, the init block then builds summary from the address
 * parts, and writeToParcel flattens the fields in declaration order for CREATOR to rebuild. Writer
 * and creator share nothing but that order, so adding, removing or reordering a property means
 * changing both together.
 */
package app.booking.item

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import app.flow2.XmlUtils
import app.forms.Showable
import androidx.compose.ui.text.font.FontWeight
import org.w3c.dom.Element

/**
 * Every property is a non-null String except the six RowFormat values and the isPreferito flag.
 */
data class PdvData(
    val idPdv: String,
    val insegna: String,
    val orariRiga1: String,
    val orariRiga2: String,
    val ragSoc: String,
    val indirizzo: String,
    val cap: String,
    val citta: String,
    val prov: String,
    val nazione: String,
    val tel: String,
    val fax: String,
    val email: String,
    val pIva: String,
    val descAgg: String,
    val lat: String,
    val lon: String,
    val url: String,
    val facebook: String,
    val twitter: String,
    val instagram: String,
    val youtube: String,
    val pinterest: String,
    val whatsapp: String,
    val imageURI: String,
    val sliderImages: String,
    val galleria: String,
    val pinColor: String,
    val idCard: String,
    val rowFormat1: RowFormat,
    val rowFormat2: RowFormat,
    val rowFormat3: RowFormat,
    val rowFormat4: RowFormat,
    val rowFormat5: RowFormat,
    val rowFormat6: RowFormat,
    val isPreferito: Boolean,
    ) : Showable, Parcelable {

    // Address parts that are not blank, each followed by ", "
    val summary:String

    /**
     * Runs after the primary constructor, so it also runs when the XML constructor delegates
     * there. For example, indirizzo "Main St 1", cap "", citta "Springfield" and prov "XY" give
     * "Main St 1, Springfield, XY, ".
     */
    init {
        val builder = StringBuilder()
        // isBlank also skips whitespace-only values, and the trailing ", " stays even after the
        // last part that is kept.
        if (!indirizzo.isBlank()) builder.append("$indirizzo, ")
        if (!cap.isBlank()) builder.append("$cap, ")
        if (!citta.isBlank()) builder.append("$citta, ")
        if (!prov.isBlank()) builder.append("$prov, ")
        summary = builder.toString()
    }

    /**
     * Missing keys become empty strings, never null. Only the first row format gets bold typeface
     * and weight defaults, while the other five use RowFormat's own default arguments. isPreferito
     * is true only for "s" or "S", so a missing key gives false.
     */
    constructor(element: Element) : this(
        idPdv = XmlUtils.getString(element, "AD_idpdv", ""),
        insegna = XmlUtils.getString(element, "AD_insegna", ""),
        orariRiga1 = XmlUtils.getString(element, "AD_oraririga01", ""),
        orariRiga2 = XmlUtils.getString(element, "AD_oraririga02", ""),
        ragSoc = XmlUtils.getString(element, "AD_ragsoc", ""),
        indirizzo = XmlUtils.getString(element, "AD_indirizzo", ""),
        cap = XmlUtils.getString(element, "AD_cap", ""),
        citta = XmlUtils.getString(element, "AD_citta", ""),
        prov = XmlUtils.getString(element, "AD_prov", ""),
        nazione = XmlUtils.getString(element, "AD_nazione", ""),
        tel = XmlUtils.getString(element, "AD_tel", ""),
        fax = XmlUtils.getString(element, "AD_fax", ""),
        email = XmlUtils.getString(element, "AD_email", ""),
        pIva = XmlUtils.getString(element, "AD_piva", ""),
        descAgg = XmlUtils.getString(element, "AD_descragg", ""),
        lat = XmlUtils.getString(element, "AD_lat", ""),
        lon = XmlUtils.getString(element, "AD_lon", ""),
        url = XmlUtils.getString(element, "AD_url", ""),
        facebook = XmlUtils.getString(element, "AD_facebook", ""),
        twitter = XmlUtils.getString(element, "AD_twitter", ""),
        instagram = XmlUtils.getString(element, "AD_instagram", ""),
        youtube = XmlUtils.getString(element, "AD_youtube", ""),
        pinterest = XmlUtils.getString(element, "AD_pinterest", ""),
        whatsapp = XmlUtils.getString(element, "AD_whatsapp", ""),
        imageURI = XmlUtils.getString(element, "AD_immagine", ""),
        sliderImages = XmlUtils.getString(element, "AD_immagini", ""),
        galleria = XmlUtils.getString(element, "AD_galleria", ""),
        pinColor = XmlUtils.getString(element, "AD_pc01", ""),
        idCard = XmlUtils.getString(element, "AD_idcard", ""),
        rowFormat1 = RowFormat(
            text = XmlUtils.getString(element, "AD_rigatesto01", ""),
            param = XmlUtils.getString(element, "AD_rigaparam01", ""),
            defaultTypeFace = Typeface.DEFAULT_BOLD,
            defaultWeight = FontWeight.Bold
        ),
        rowFormat2 = RowFormat(
            text = XmlUtils.getString(element, "AD_rigatesto02", ""),
            param = XmlUtils.getString(element, "AD_rigaparam02", "")
        ),
        rowFormat3 = RowFormat(
            text = XmlUtils.getString(element, "AD_rigatesto03", ""),
            param = XmlUtils.getString(element, "AD_rigaparam03", "")
        ),
        rowFormat4 = RowFormat(
            text = XmlUtils.getString(element, "AD_rigatesto04", ""),
            param = XmlUtils.getString(element, "AD_rigaparam04", "")
        ),
        rowFormat5 = RowFormat(
            text = XmlUtils.getString(element, "AD_rigatesto05", ""),
            param = XmlUtils.getString(element, "AD_rigaparam05", "")
        ),
        rowFormat6 = RowFormat(
            text = XmlUtils.getString(element, "AD_rigatesto06", ""),
            param = XmlUtils.getString(element, "AD_rigaparam06", "")
        ),
        isPreferito = XmlUtils.getString(element, "AD_pref", "").equals("s", ignoreCase = true)
    )

    override fun getTitle(): String = imageURI
    override fun getSubtitle(): String? = null
    override fun getIconUrl(): String = ""
    /**
     * idPdv is the value Showable callers get as the item's key.
     */
    override fun getKey(): Any = idPdv

    /**
     * Zero states that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the 29 strings first, then the six row formats, then the flag, and CREATOR must read
     * them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idPdv)
        parcel.writeString(insegna)
        parcel.writeString(orariRiga1)
        parcel.writeString(orariRiga2)
        parcel.writeString(ragSoc)
        parcel.writeString(indirizzo)
        parcel.writeString(cap)
        parcel.writeString(citta)
        parcel.writeString(prov)
        parcel.writeString(nazione)
        parcel.writeString(tel)
        parcel.writeString(fax)
        parcel.writeString(email)
        parcel.writeString(pIva)
        parcel.writeString(descAgg)
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeString(url)
        parcel.writeString(facebook)
        parcel.writeString(twitter)
        parcel.writeString(instagram)
        parcel.writeString(youtube)
        parcel.writeString(pinterest)
        parcel.writeString(whatsapp)
        parcel.writeString(imageURI)
        parcel.writeString(sliderImages)
        parcel.writeString(galleria)
        parcel.writeString(pinColor)
        parcel.writeString(idCard)
        // writeParcelable also records each RowFormat's class name, so the reader needs a class
        // loader that can find RowFormat.
        parcel.writeParcelable(rowFormat1, flags)
        parcel.writeParcelable(rowFormat2, flags)
        parcel.writeParcelable(rowFormat3, flags)
        parcel.writeParcelable(rowFormat4, flags)
        parcel.writeParcelable(rowFormat5, flags)
        parcel.writeParcelable(rowFormat6, flags)
        // Parcel has no boolean writer here, so the flag goes out as 1 or 0.
        parcel.writeInt(if (isPreferito) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = PdvDataCreator()
    }

}
