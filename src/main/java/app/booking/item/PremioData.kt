/*
 * Holds one reward as a Parcelable record that a Showable list can display, keyed by its id. Its
 * Showable answers and the derived name, option and optionDetail all read straight from the
 * constructor fields, and writeToParcel flattens those fields so the record can pass between
 * Android components.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.forms.Showable

data class PremioData(val idPremio: String,
                      val desc: String,
                      val points: String,
                      val canBeRequested: Boolean,
                      val requestMessage: String,
                      val notes : String,
                      val contribution: String,
                      val imageURI: String,
                      val sliderImages: String,
                      val fullDesc: String,
                      val category: String,
                      val canBeDelivered: Boolean,
                      val deliveryMethod: String): Showable, Parcelable {

    /** The reward's name (its description), the option it comes with (the delivery method) and that option's extra cost (the contribution). */
    val name: String get() = desc
    val option: String get() = deliveryMethod
    val optionDetail: String get() = contribution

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
     * The reward id alone is the key, so two rewards with the same idPremio share a key even when
     * their other fields differ.
     */
    override fun getKey(): Any {
        return idPremio
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // The thirteen fields go out in declaration order, with the two booleans as 1 or 0 ints,
        // so whatever reads the parcel back must use exactly this order and these types.
        with(parcel) {
            writeString(idPremio)
            writeString(desc)
            writeString(points)
            writeInt(if (canBeRequested) 1 else 0)
            writeString(requestMessage)
            writeString(notes)
            writeString(contribution)
            writeString(imageURI)
            writeString(sliderImages)
            writeString(fullDesc)
            writeString(category)
            writeInt(if (canBeDelivered) 1 else 0)
            writeString(deliveryMethod)
        }
    }

    companion object {
        @JvmField val CREATOR = PremioDataCreator()
    }

}
