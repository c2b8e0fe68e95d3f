/*
 * Describes how one row of text is drawn by decoding a compact '|'-separated param into a
 * dimension resource, a Typeface with a matching Compose FontWeight, a color string, and a Compose
 * TextAlign with a matching view Gravity. The public constructor splits param, and a private one
 * decodes each part, falling back to the given defaults wherever a part is missing or unknown.
 */
package app.booking.item

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import androidx.annotation.DimenRes
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import it.nbf.galvebex.R

data class RowFormat(val text: String, val color: String, @DimenRes val fontSize: Int,
                     val typeFace: Typeface,
                     val weight: FontWeight, val textAlign: TextAlign, val gravity: Int, val param: String) : Parcelable {

    /**
     * Codes are case-insensitive, so "L|S|#FF0000|c" yields font_size_large, DEFAULT_BOLD and
     * Bold, color "#FF0000", TextAlign.Center and Gravity.CENTER. An empty param splits into a
     * single empty part, so every attribute takes its default, which gives TextAlign.Start
     * together with Gravity.LEFT. The letter "l" means large in the size slot but left in the
     * alignment slot.
     */
    constructor(text: String = "", param: String = "", @DimenRes fontSize: Int = R.dimen.font_size_medium,
                defaultTypeFace: Typeface = Typeface.DEFAULT, defaultWeight: FontWeight = FontWeight.Normal)
            : this(text, param, param.split('|'), fontSize, defaultTypeFace, defaultWeight)

    // attrs are the '|'-separated parts of param: size, style, color, alignment
    private constructor(text: String, param: String, attrs: List<String>, @DimenRes fontSize: Int,
                        defaultTypeFace: Typeface, defaultWeight: FontWeight)
            : this(text,
                   if (2 < attrs.size) attrs[2] else "",
                   when (if (0 < attrs.size) attrs[0].lowercase() else "") {
                       "l" -> R.dimen.font_size_large
                       "m" -> R.dimen.font_size_medium
                       "s" -> R.dimen.font_size_small
                       else -> fontSize
                   },
                   when (if (1 < attrs.size) attrs[1].lowercase() else "") {
                       "s" -> Typeface.DEFAULT_BOLD
                       "n" -> Typeface.DEFAULT
                       else -> defaultTypeFace
                   },
                   when (if (1 < attrs.size) attrs[1].lowercase() else "") {
                       "s" -> FontWeight.Bold
                       "n" -> FontWeight.Normal
                       else -> defaultWeight
                   },
                   when (if (3 < attrs.size) attrs[3].lowercase() else "") {
                       "r" -> TextAlign.Right
                       "l" -> TextAlign.Left
                       "c" -> TextAlign.Center
                       else -> TextAlign.Start
                   },
                   when (if (3 < attrs.size) attrs[3].lowercase() else "") {
                       "r" -> Gravity.RIGHT
                       "c" -> Gravity.CENTER
                       else -> Gravity.LEFT
                   },
                   param)

    override fun describeContents() = 0

    // only text and param are written to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The other fields are derived, so any fontSize, typeface or weight passed as a default
        // rather than coded in param is not carried in the parcel.
        parcel.writeString(text)
        parcel.writeString(param)
    }

    companion object {

        @JvmField
        val CREATOR = RowFormatCreator()
    }
}
