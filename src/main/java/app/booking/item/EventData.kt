/*
 * Carries one event's identifying text, its section and six row formats. The Showable interface
 * lets the object be displayed, and Parcelable lets it be passed between Android components.
 * Writing goes through writeToParcel and reading through the EventDataCreator exposed as CREATOR,
 * which must consume values in the same order. Equality and hashing cover all thirteen constructor
 * properties.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.forms.Showable

/**
 * The title property's getter is renamed to title on the JVM because its default name, getTitle,
 * would clash with the getTitle override that Showable requires.
 */
class EventData(
    val eventCode: String,
    @get:JvmName("title") val title: String,
    val imageUri: String,
    val time: String,
    val location: String,
    val sectionCode: String,
    val sectionTitle: String,
    val rowFormat1: RowFormat,
    val rowFormat2: RowFormat,
    val rowFormat3: RowFormat,
    val rowFormat4: RowFormat,
    val rowFormat5: RowFormat,
    val rowFormat6: RowFormat
) : Parcelable, Showable {

    override fun getKey(): Any {
        return eventCode
    }

    override fun getTitle(): String? {
        return imageUri
    }

    override fun getSubtitle(): String? {
        return sectionCode
    }

    override fun getIconUrl(): String? {
        return sectionTitle
    }

    /**
     * Writes the seven strings and then the six row formats, in exactly the order
     * EventDataCreator.createFromParcel reads them. Reordering or inserting a value here without
     * changing the creator shifts every later read. The flags are passed through to each nested
     * row format.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventCode)
        parcel.writeString(title)
        parcel.writeString(imageUri)
        parcel.writeString(time)
        parcel.writeString(location)
        parcel.writeString(sectionCode)
        parcel.writeString(sectionTitle)
        parcel.writeParcelable(rowFormat1, flags)
        parcel.writeParcelable(rowFormat2, flags)
        parcel.writeParcelable(rowFormat3, flags)
        parcel.writeParcelable(rowFormat4, flags)
        parcel.writeParcelable(rowFormat5, flags)
        parcel.writeParcelable(rowFormat6, flags)
    }

    /**
     * Reports no special contents, such as file descriptors, for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventData) return false

        if (eventCode != other.eventCode) return false
        if (title != other.title) return false
        if (imageUri != other.imageUri) return false
        if (time != other.time) return false
        if (location != other.location) return false
        if (sectionCode != other.sectionCode) return false
        if (sectionTitle != other.sectionTitle) return false
        if (rowFormat1 != other.rowFormat1) return false
        if (rowFormat2 != other.rowFormat2) return false
        if (rowFormat3 != other.rowFormat3) return false
        if (rowFormat4 != other.rowFormat4) return false
        if (rowFormat5 != other.rowFormat5) return false
        if (rowFormat6 != other.rowFormat6) return false

        return true
    }

    /**
     * Uses the same multiply-by-31 fold and the same field order as equals. The row formats
     * contribute their own hashCode, so they need value-based hashing for equal EventData objects
     * to hash alike.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + eventCode.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUri.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + sectionCode.hashCode()
        result = 31 * result + sectionTitle.hashCode()
        result = 31 * result + rowFormat1.hashCode()
        result = 31 * result + rowFormat2.hashCode()
        result = 31 * result + rowFormat3.hashCode()
        result = 31 * result + rowFormat4.hashCode()
        result = 31 * result + rowFormat5.hashCode()
        result = 31 * result + rowFormat6.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventData(" +
                "code=$eventCode, " +
                "title=$title, " +
                "imageURI=$imageUri, " +
                "time=$time, " +
                "location=$location, " +
                "sectionCode=$sectionCode, " +
                "sectionTitle=$sectionTitle, " +
                "rowFormat1=$rowFormat1, " +
                "rowFormat2=$rowFormat2, " +
                "rowFormat3=$rowFormat3, " +
                "rowFormat4=$rowFormat4, " +
                "rowFormat5=$rowFormat5, " +
                "rowFormat6=$rowFormat6" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR = EventDataCreator()
    }
}
