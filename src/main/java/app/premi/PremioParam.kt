package app.premi

import android.os.Parcel
import android.os.Parcelable
import app.booking.item.PremioData
import app.flow2.Logger
import app.flow3.BaseActivity
import it.nbf.galvebex.R

/**
 * Parameters of a premio request, passed between screens as Parcelable.
 */
class PremioParam() : Parcelable {
    var code = ""
    var tags = arrayOf<String>()
    var options = arrayOf<String>()
    /**
     * name is neither written to nor read from the parcel, so after a round trip it is null.
     */
    var name: String? = null
    var surname = ""
    var birthPlace: String = ""
    var date = ""
    var phone = ""
    var email = ""
    var fax = ""
    var region = ""
    var deliveryType = ""
    var notes = ""
    var details = ""
    var street = ""
    var city = ""
    var province = ""
    var zipCode = ""
    var noteText = ""
    var addressLabel = ""
    var country = ""
    var district = ""
    var building = ""
    var premioId = ""
    var isSelected = false
    var extra = ""
    var reference = ""
    var premio : PremioData?= null
    /** The delivery address sent with the request: the nine address fields joined with '|'. */
    var addressData = ""
    /** The email sent with the request, after nine empty address slots. */
    var emailData = ""
    /** The delivery address as shown on the summary. */
    var addressText = ""
    /** The note picked from the reward's note list. */
    var selectedNote = ""

    /**
     * Checks the notes of the premio passed in, not this object's notes, and is false once
     * isSelected is set.
     */
    fun isAvailableFor(o_premio: PremioData) = o_premio.notes == "" && o_premio.canBeRequested && !isSelected

    /**
     * False when no premio is set; the missing premio is only logged at debug level.
     */
    val isEnabled: Boolean
        get() {
            val premio = this.premio
            if (premio == null) {
                Logger.logDebug("PremiParamClass", "501", null)
                return false
            }
            return premio.canBeDelivered
        }

    /**
     * Return the address label
     */
    fun labelFor(FAactivity: BaseActivity): String {
        // An empty addressLabel falls back to the label_store_address string; both cases pass ": "
        // as the second argument.
        val base = if (addressLabel == "")
            kotlin.jvm.internal.Intrinsics.stringPlus(FAactivity.resources.getString(R.string.label_store_address), ": ")
        else kotlin.jvm.internal.Intrinsics.stringPlus(addressLabel, ": ")
        return base
    }

    /** The reward has no points value to show. */
    val noValue: Boolean get() = premio?.points.isNullOrBlank()

    /** The reward's points, grouped the Italian way when they are a number. */
    fun valueText(context: android.content.Context): String {
        val points = premio?.points.orEmpty()
        return points.toLongOrNull()?.let { java.text.NumberFormat.getNumberInstance(java.util.Locale.ITALY).format(it) } ?: points
    }

    /** The unit the service counts values in (pref_servimportovaluta). */
    val valueUnit: String get() = app.config2.AppSettings.getPrefOrDefault("pref_servimportovaluta", "")

    /** The card the reward is requested for (set from the user's code when the request starts). */
    val ownerCode: String get() = extra

    /** The hint of the note field: the reward's own note prompt. */
    val notePlaceholder: String get() = premio?.notes.orEmpty()

    /** The summary's info row: the delivery address (label and text) or, failing that, the email. */
    fun hasInfo(): Boolean = hasCustomInfo() || emailData.isNotEmpty()
    fun hasCustomInfo(): Boolean = addressText.isNotEmpty()
    val infoLabel: String get() = addressLabel
    val infoValue: String get() = addressText
    /** The email as sent: after the nine empty address slots. */
    val infoCode: String get() = emailData

    val isDeliveryAtHome: Boolean
        get() {
            // premio may be null, in which case null is passed to the comparison.
            return premio?.deliveryMethod.equals("domicilio", ignoreCase = true)
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is the wire format read back by PremioParamCreator.
     */
    override fun writeToParcel(dst: Parcel, flags: Int) {
        dst.writeString(premioId)
        dst.writeString(surname)
        dst.writeString(notes)
        dst.writeString(street)
        dst.writeString(birthPlace)
        dst.writeString(city)
        dst.writeString(province)
        dst.writeString(zipCode)
        dst.writeString(noteText)
        dst.writeString(addressLabel)
        dst.writeString(country)
        dst.writeString(code)
        dst.writeStringArray(tags)
        dst.writeStringArray(options)
        // Stored as 1 or 0 because the parcel holds a byte here, not a boolean.
        dst.writeByte((if (isSelected) 1 else 0).toByte())
        dst.writeString(extra)
        dst.writeString(email)
        // premio may be null; the flags are passed on unchanged.
        dst.writeParcelable(premio, flags)
        dst.writeString(reference)
        dst.writeString(fax)
        dst.writeString(date)
        dst.writeString(phone)
        dst.writeString(district)
        dst.writeString(building)
        dst.writeString(region)
        dst.writeString(deliveryType)
        dst.writeString(details)
        dst.writeString(addressData)
        dst.writeString(emailData)
        dst.writeString(addressText)
        dst.writeString(selectedNote)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremioParam> = PremioParamCreator()
    }


}
