/*
 * Holds one field of a server-driven form, built from an XML element or in code, whose text lives
 * in a MutableStateFlow of TextFieldValue so Compose inputs can observe and edit it. The value
 * property, updateText and updateValue all write that flow, and value2 reads it. viewType is fixed
 * at construction from isHeader, type and subType and picks the widget, while the length and value
 * limits feed the validation helpers.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.forms.Showable
import app.parcel.ParcelCreator
import app.flow2.XmlUtils
import kotlinx.coroutines.flow.MutableStateFlow

import org.w3c.dom.Element

/**
 * The JvmName renames on title and key keep their getters from clashing on the JVM with the
 * getTitle() and getKey() overrides from Showable. As a data class, copy() passes on the same
 * valueFlow, so text edited through a copy shows in the original.
 */
data class FormElementData(
    val sectionCode: String,
    val sectionTitle: String,
    val code: String,
    @get:JvmName("title") val title: String,
    val valueFlow: MutableStateFlow<TextFieldValue>,
    val type: String,
    val subType: String,
    val selectParam: String,
    var isRequired: Boolean,
    val minLength: Int,
    val maxLength: Int,
    val minValue: Float,
    val maxValue: Float,
    val placeholder: String,
    val name: String,
    val isHeader: Boolean,
    val isBold: Boolean,
    val isReal: Boolean,
    @get:JvmName("key") val key: Any
): Showable, Parcelable {
    companion object {
        var defaultText = ""
        @JvmField
        val CREATOR: Parcelable.Creator<FormElementData> = ParcelCreator(13)
        val ancaratCodes = listOf("ANCARAT#000000002", "ANCARAT#000000003", "ANCARAT#000000004")
        /**
         * Text that is not a number counts as Float.MAX_VALUE, so with maxValue 100 both "abc" and
         * "" fail while "99.5" passes; non-numeric text passes only when no maximum was set.
         */
        fun fitsMaxValue(item: FormElementData): Boolean {
            val value = item.value2.toFloatOrNull()
            val nb = value ?: Float.MAX_VALUE
            return nb <= item.maxValue
        }
    }
    override fun getKey(): Any = key
    override fun getTitle() = ""
    override fun getSubtitle() = sectionCode
    override fun getIconUrl() = sectionTitle
    val value2: String
        get() = valueFlow.value.text
    var value: String
        get() = value2
        set(value) = updateText(value)

    /**
     * Wraps the plain string in a new flow, always sets isBold to false and makes key the
     * concatenation sectionCode + code, e.g. "S1" + "NAME" gives "S1NAME".
     */
    constructor(
        sectionCode: String = "",
        sectionTitle: String = "",
        code: String,
        title: String = "",
        value: String,
        type: String,
        subType: String,
        selectParam: String = "",
        isRequired: Boolean = false,
        minLength: Int = Int.MIN_VALUE + 1,
        maxLength: Int = Int.MAX_VALUE,
        minValue: Float = -Float.MAX_VALUE,
        maxValue: Float = Float.MAX_VALUE,
        placeholder: String = "",
        name: String = "",
        isHeader: Boolean = false,
        isReal: Boolean = true
    ): this(
        sectionCode,
        sectionTitle,
        code,
        title,
        MutableStateFlow(TextFieldValue(value)),
        type,
        subType,
        selectParam,
        isRequired,
        minLength,
        maxLength,
        minValue,
        maxValue,
        placeholder,
        name,
        isHeader,
        false,
        isReal,
        sectionCode + code
    )

    /**
     * Feeds the AD_ tags positionally into the constructor above, so the field is never a header
     * and isReal stays true. A missing tag becomes "", a blank or non-numeric length or limit
     * falls back to the open default, and only "S" or "s" in AD_param04 marks the field required.
     */
    constructor(element: Element): this(
        XmlUtils.getTagText(element, "AD_sezcodice", ""),
        XmlUtils.getTagText(element, "AD_seztitolo", ""),
        XmlUtils.getTagText(element, "AD_codice", ""),
        XmlUtils.getTagText(element, "AD_titolo", ""),
        XmlUtils.getTagText(element, "AD_valore", ""),
        XmlUtils.getTagText(element, "AD_param01", ""),
        XmlUtils.getTagText(element, "AD_param02", ""),
        XmlUtils.getTagText(element, "AD_param03", ""),
        XmlUtils.getTagText(element, "AD_param04", "").equals("S", ignoreCase = true),
        XmlUtils.getTagText(element, "AD_param05", "").ifBlank { null }?.toIntOrNull() ?: (Int.MIN_VALUE + 1),
        XmlUtils.getTagText(element, "AD_param06", "").ifBlank { null }?.toIntOrNull() ?: Int.MAX_VALUE,
        // Decimal limits are stored in hundredths
        XmlUtils.getTagText(element, "AD_param07", "").ifBlank { null }?.toFloatOrNull()?.let {
            // With subtype DECIMAL, "1250" becomes 12.5; with any other subtype the number is kept
            // as is.
            it / (if (XmlUtils.getTagText(element, "AD_param02", "") == "DECIMAL") 100 else 1)
        } ?: -Float.MAX_VALUE,
        XmlUtils.getTagText(element, "AD_param08", "").ifBlank { null }?.toFloatOrNull()?.let {
            it / (if (XmlUtils.getTagText(element, "AD_param02", "") == "DECIMAL") 100 else 1)
        } ?: Float.MAX_VALUE,
        XmlUtils.getTagText(element, "AD_param09", ""),
        XmlUtils.getTagText(element, "AD_param10", "")
    )

    // Numeric view type derived from the header flag, type and sub-type
    val viewType = if (isHeader) {
        // A header with a blank section title gets 1, otherwise 100.
        if (sectionTitle.isNullOrBlank())
            1
        else
            100
    } else run {
        // For example, INPUT with subtype DATE gives 501, SELECT gives 601 only for code
        // TBPRENOTAZIONE.DATAORA, and an unknown type gives 0, which isInput treats as non-input.
        when (type) {
            "URI" -> 300
            "URL" -> 300
            "PARAGRAPH" -> 200
            "INPUT" -> when (subType) {
                "TEL" -> 504
                "DATE" -> 501
                "DECIMAL" -> 511
                "FILE" -> 510
                "NUMBER" -> 505
                "EMAIL" -> 503
                "CHECKBOX" -> 502
                "TEXTAREA" -> 506
                "PASSWORD" -> 507
                "HIDDEN" -> 508
                else -> 500
            }
            "INVISIBLE" -> 509
            "SELECT" -> if (code == "TBPRENOTAZIONE.DATAORA") 601 else 600
            else -> 0
        }
    }
    // Input view types start at 500
    val isInput = viewType >= 500

    override fun describeContents() = 0
    /**
     * Checks only the upper bound, after trimming: "  abc  " counts as 3 characters, and minLength
     * is not consulted.
     */
    fun isLengthValid(value: String): Boolean {
        val normalized = value.trim()
        return normalized.length <= maxLength
    }

    /**
     * Keeps the caller's selection, unlike updateText.
     */
    fun updateValue(value: TextFieldValue) {
        valueFlow.value = value
    }

    // Replaces the text and places the cursor at its end
    fun updateText(value: String) {
        valueFlow.value = TextFieldValue(value, TextRange(value.length))
    }

    /**
     * Writes the current text rather than the flow, so the cursor position is not kept; the values
     * must be read back in this exact order, with the booleans as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionCode)
        parcel.writeString(sectionTitle)
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(value2)
        parcel.writeString(type)
        parcel.writeString(subType)
        parcel.writeString(selectParam)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeInt(minLength)
        parcel.writeInt(maxLength)
        parcel.writeFloat(minValue)
        parcel.writeFloat(maxValue)
        parcel.writeString(placeholder)
        parcel.writeString(name)
        parcel.writeInt(if (isReal) 1 else 0)
        parcel.writeInt(if (isHeader) 1 else 0)
    }
}
