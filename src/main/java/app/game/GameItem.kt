/*
 * Holds one game item's labels and kind plus an optional sound result, built either from a
 * pipe-separated ContactRecord address or from a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order (kind, title, tag, note, name, sound), or fields would be read
 * into the wrong properties.
 */
package app.game

import android.os.Parcel
import android.os.Parcelable

import app.booking.item.GameResultData
import app.flow2.getAppString
import app.forms.ContactRecord
import app.parcel.ParcelCreator
import androidx.core.os.ParcelCompat
import app.scan.ScanUtils

import it.nbf.galvebex.R

class GameItem : Parcelable
{
    val name: String
    val kind: String
    val note: String
    val tag: String
    val title: String
    var sound: GameResultData? = null

    /** The label of the result screen's close button. */
    val buttonText: String get() = getAppString(R.string.label_close)
    
    override fun describeContents(): Int
    {
        return 0
    }
    
    override fun writeToParcel(parcel: Parcel, i: Int)
    {
        parcel.writeString(kind)
        parcel.writeString(title)
        parcel.writeString(tag)
        parcel.writeString(note)
        parcel.writeString(name)
        parcel.writeParcelable(sound, i)
    }
    
    constructor(parcel: Parcel)
    {
        // A null string in the parcel is read back as an empty string.
        kind = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        tag = parcel.readString() ?: ""
        note = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        sound = ParcelCompat.readParcelable<GameResultData>(parcel, GameResultData::class.java.getClassLoader(), GameResultData::class.java)
    }
    
    constructor(contactRecord: ContactRecord)
    {
        // Indexes 16 to 20 of the split are read, so the split must yield at least 21 entries.
        val infoRow = ScanUtils.splitPadded(21, contactRecord.address, "\\|")
        // Any kind other than "01", "02" or "03", blank included, becomes "01".
        kind = when (infoRow[16])
        {
            "01" -> infoRow[16]
            "02" -> infoRow[16]
            "03" -> infoRow[16]
            else -> "01"
        }
        // Blank name or title fields fall back to localized default strings.
        name = if (infoRow[17].isBlank()) getAppString(R.string.TAG_QUIZ) else infoRow[17]
        title = if (infoRow[18].isBlank()) getAppString(R.string.TXT_GAME_CASTING) else infoRow[18]
        tag = infoRow[19]
        note = infoRow[20]
    }
    
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<GameItem> = ParcelCreator<GameItem>(21)
    }
}
