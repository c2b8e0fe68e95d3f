/*
 * Holds one news item received as strings plus optional image dimensions and shows it through
 * Showable. When the item is built, its two-character type code is mapped to a NewsType settings
 * object. The type is resolved once into the newsType property, and codes "01" to "30" each have
 * their own constructor arguments. writeToParcel stores the constructor fields in order, with null
 * dimensions written as -1, and NewsDataCreator reads them back in that same order.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.coroutine.NewsType
import app.flow2.Logger
import app.forms.Showable

data class NewsData(
        val tipo: String,
        val codice: String,
        val titolo: String,
        val desc: String,
        val imageURI: String,
        val imageWidth: Int?,
        val imageHeight: Int?,
        val actionURI: String
) : Showable, Parcelable {
    /**
     * The Showable title is the image URI rather than titolo. The key is codice, so two items with
     * the same code share a key.
     */
    override fun getTitle(): String = imageURI
    override fun getIconUrl(): String = ""
    override fun getSubtitle(): String? = null
    override fun getKey(): Any = codice

    // Unknown codes are logged and fall back to the same settings as "01"
    val newsType = when (tipo) {
        "01" -> NewsType(false, false, true, true, 0, 0, 51)
        "02" -> NewsType(false, false, true, true, 10001, 20001, 3)
        "03" -> NewsType(true, false, true, true, 10001, 20001, 2)
        "04" -> NewsType(true, false, false, false, 10001, 20001, 14)
        "05" -> NewsType(false, false, true, true, 10001, 20011, 3)
        "06" -> NewsType(false, false, true, true, 10002, 20002, 3)
        "07" -> NewsType(true, false, true, true, 10002, 20002, 2)
        "08" -> NewsType(false, false, true, true, 0, 20001, 19)
        "09" -> NewsType(true, false, true, true, 0, 20001, 18)
        "10" -> NewsType(true, false, false, false, 0, 20001, 30)
        "11" -> NewsType(false, false, true, true, 0, 20011, 19)
        "12" -> NewsType(false, false, true, true, 0, 20002, 19)
        "13" -> NewsType(true, false, true, true, 0, 20002, 18)
        "14" -> NewsType(false, false, true, true, 0, 20003, 19)
        "15" -> NewsType(false, false, true, true, 10003, 20003, 3)
        "16" -> NewsType(false, true, false, false, 0, 20001, 29)
        "17" -> NewsType(false, true, false, false, 10001, 20001, 13)
        "18" -> NewsType(false, true, true, true, 0, 20001, 17)
        "19" -> NewsType(false, true, true, true, 10001, 20001, 1)
        "20" -> NewsType(false, true, true, true, 0, 20004, 17)
        "21" -> NewsType(false, true, true, true, 10004, 20004, 1)
        "22" -> NewsType(false, true, true, true, 0, 20003, 17)
        "23" -> NewsType(false, true, true, true, 10003, 20003, 1)
        "24" -> NewsType(false, true, true, true, 0, 0, 49)
        "25" -> NewsType(false, true, true, true, 0, 20005, 17)
        "26" -> NewsType(false, true, true, true, 10005, 20005, 1)
        "27" -> NewsType(false, true, true, true, 0, 20006, 17)
        "28" -> NewsType(false, true, true, true, 10003, 20006, 1)
        "29" -> NewsType(false, false, true, true, 0, 20006, 19)
        "30" -> NewsType(false, false, true, true, 10003, 20006, 3)
        else -> {
            // The error is logged under the NewsType class name with no exception. Because
            // newsType is a property initializer, this runs once for each constructed instance,
            // including instances recreated from a Parcel.
            Logger.logError(NewsType::class.java.simpleName, "Unsupported NewsType", null)
            NewsType(false, false, true, true, 0, 0, 51)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Only the constructor fields are written. newsType is not stored; it is recomputed from tipo
     * when the creator rebuilds the object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tipo)
        parcel.writeString(codice)
        parcel.writeString(titolo)
        parcel.writeString(desc)
        parcel.writeString(imageURI)
        // missing dimensions are written as -1
        parcel.writeInt(imageWidth ?: -1)
        parcel.writeInt(imageHeight ?: -1)
        parcel.writeString(actionURI)
    }

    companion object {
        @JvmField
        val CREATOR = NewsDataCreator()
    }
}
