/*
 * Holds one coupon's descriptive, price, validity, location and link text plus four row formats,
 * and carries them between Android components as a Parcelable. The secondary constructor and
 * writeToParcel must handle the fields in exactly the same order, because a parcel is read back by
 * position and not by name. The CREATOR companion sends unparcelling to that constructor. Through
 * Showable the coupon supplies display data and uses its code as its key.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.forms.Showable

/**
 * Every property has a default, so CouponData() builds an empty coupon with four default
 * RowFormats, and as a data class its equality and copy cover all 33 properties. The title getter
 * is renamed for the JVM because its default name would clash with the getTitle override below.
 */
data class CouponData(
        val code: String ="",
        @get:JvmName("title") val title: String="",
        val sottotitolo: String="",
        val categoria: String="",
        val barcode: String="",
        val tipo: String="",
        val prezzoIntero: String="",
        val prezzoScontato: String="",
        val advert: String = "",
        val percSconto: String="",
        val validitaRitiroDal: String="",
        val validitaRitiroAl: String="",
        val ritiroResiduo: String="",
        val ritiroTotale: String="",
        val validitaUtilizzoTipo: String="",
        val validitaUtilizzoDal: String="",
        val validitaUtilizzoAl: String="",
        val validitaUtilizzoGiorni: String="",
        val cap: String="",
        val citta: String="",
        val prov: String="",
        val desc: String="",
        val pdv: String="",
        val imageURI: String="",
        val slideImages : String = "",
        @JvmField val url : String="",
        val urlTitolo :String="",
        val richiedi : String="",
        val stato : String="",
        val rowFormat1: RowFormat = RowFormat(),
        val rowFormat2: RowFormat = RowFormat(),
        val rowFormat3: RowFormat = RowFormat(),
        val rowFormat4: RowFormat = RowFormat()
): Showable, Parcelable {

    /**
     * Reads the 29 strings and then the four RowFormats in the order writeToParcel writes them. A
     * null string becomes empty through orEmpty, while a null RowFormat throws
     * NullPointerException at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
            code = parcel.readString().orEmpty(),
            title = parcel.readString().orEmpty(),
            sottotitolo = parcel.readString().orEmpty(),
            categoria = parcel.readString().orEmpty(),
            barcode = parcel.readString().orEmpty(),
            tipo = parcel.readString().orEmpty(),
            prezzoIntero = parcel.readString().orEmpty(),
            prezzoScontato = parcel.readString().orEmpty(),
            advert = parcel.readString().orEmpty(),
            percSconto = parcel.readString().orEmpty(),
            validitaRitiroDal = parcel.readString().orEmpty(),
            validitaRitiroAl = parcel.readString().orEmpty(),
            ritiroResiduo = parcel.readString().orEmpty(),
            ritiroTotale = parcel.readString().orEmpty(),
            validitaUtilizzoTipo = parcel.readString().orEmpty(),
            validitaUtilizzoDal = parcel.readString().orEmpty(),
            validitaUtilizzoAl = parcel.readString().orEmpty(),
            validitaUtilizzoGiorni = parcel.readString().orEmpty(),
            cap = parcel.readString().orEmpty(),
            citta = parcel.readString().orEmpty(),
            prov = parcel.readString().orEmpty(),
            desc = parcel.readString().orEmpty(),
            pdv = parcel.readString().orEmpty(),
            imageURI = parcel.readString().orEmpty(),
            slideImages = parcel.readString().orEmpty(),
            url = parcel.readString().orEmpty(),
            urlTitolo = parcel.readString().orEmpty(),
            richiedi = parcel.readString().orEmpty(),
            stato = parcel.readString().orEmpty(),
            rowFormat1 = parcel.readParcelable<RowFormat>(RowFormat::class.java.classLoader)!!,
            rowFormat2 = parcel.readParcelable<RowFormat>(RowFormat::class.java.classLoader)!!,
            rowFormat3 = parcel.readParcelable<RowFormat>(RowFormat::class.java.classLoader)!!,
            rowFormat4 = parcel.readParcelable<RowFormat>(RowFormat::class.java.classLoader)!!
    ) {
    }

    /** The link button's label: the coupon's url title. */
    val urlLabel: String get() = urlTitolo

    override fun getTitle(): String {
        return imageURI
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getIconUrl(): String {
        return ""
    }

    /**
     * The key is the coupon code alone, so two coupons with equal codes give equal keys even when
     * their other fields differ.
     */
    override fun getKey(): Any {
        return code
    }

    /**
     * The field order here is the wire format. Adding, removing or reordering a write needs the
     * same change in the Parcel constructor, or every later value is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(sottotitolo)
        parcel.writeString(categoria)
        parcel.writeString(barcode)
        parcel.writeString(tipo)
        parcel.writeString(prezzoIntero)
        parcel.writeString(prezzoScontato)
        parcel.writeString(advert)
        parcel.writeString(percSconto)
        parcel.writeString(validitaRitiroDal)
        parcel.writeString(validitaRitiroAl)
        parcel.writeString(ritiroResiduo)
        parcel.writeString(ritiroTotale)
        parcel.writeString(validitaUtilizzoTipo)
        parcel.writeString(validitaUtilizzoDal)
        parcel.writeString(validitaUtilizzoAl)
        parcel.writeString(validitaUtilizzoGiorni)
        parcel.writeString(cap)
        parcel.writeString(citta)
        parcel.writeString(prov)
        parcel.writeString(desc)
        parcel.writeString(pdv)
        parcel.writeString(imageURI)
        parcel.writeString(slideImages)
        parcel.writeString(url)
        parcel.writeString(urlTitolo)
        parcel.writeString(richiedi)
        parcel.writeString(stato)
        parcel.writeParcelable(rowFormat1, flags)
        parcel.writeParcelable(rowFormat2, flags)
        parcel.writeParcelable(rowFormat3, flags)
        parcel.writeParcelable(rowFormat4, flags)
    }

    /**
     * Returning zero declares that the parceled data holds no special contents such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field to unparcel this class, and naming the companion
     * CREATOR makes Kotlin emit that field.
     */
    companion object CREATOR : Parcelable.Creator<CouponData> {
        override fun createFromParcel(parcel: Parcel): CouponData {
            return CouponData(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<CouponData?> {
            return arrayOfNulls(size)
        }
    }



}
