/*
 * Holds one account movement as twelve strings and five RowFormat values. It can be shown in lists
 * through Showable and passed between Android components as a Parcelable. writeToParcel writes the
 * strings and then the row formats in a fixed order, and MovimentoDataCreator reads them back in
 * that same order, so the two must change together.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.forms.Showable

data class MovimentoData(
        val idMov: String,
        val dataMov: String,
        val idCausale: String,
        val causaleDesc: String,
        val tipoOperazione: String,
        val importo: String,
        val importoDigit: String,
        val dareAvere: String,
        val idPdv: String,
        val ragSoc: String,
        val idCard: String,
        val clienteDesc: String,
        val rowFormat1: RowFormat,
        val rowFormat2: RowFormat,
        val rowFormat3: RowFormat,
        val rowFormat4: RowFormat,
        val rowFormat5: RowFormat
) : Showable, Parcelable {
    override fun getTitle(): String = ""
    override fun getIconUrl(): String = ""
    override fun getSubtitle(): String? = null
    /**
     * The Showable key is the movement id, while the title and icon URL are empty strings and the
     * subtitle is null.
     */
    override fun getKey(): Any = idMov

    override fun describeContents(): Int = 0

    /**
     * This field order is the parcel format: if a read skips or swaps one value, every later field
     * is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idMov)
        parcel.writeString(dataMov)
        parcel.writeString(idCausale)
        parcel.writeString(causaleDesc)
        parcel.writeString(tipoOperazione)
        parcel.writeString(importo)
        parcel.writeString(importoDigit)
        parcel.writeString(dareAvere)
        parcel.writeString(idPdv)
        parcel.writeString(ragSoc)
        parcel.writeString(idCard)
        parcel.writeString(clienteDesc)
        // The row formats come after all the strings and are read back through
        // ParcelReader.readRowFormat.
        parcel.writeParcelable(rowFormat1, flags)
        parcel.writeParcelable(rowFormat2, flags)
        parcel.writeParcelable(rowFormat3, flags)
        parcel.writeParcelable(rowFormat4, flags)
        parcel.writeParcelable(rowFormat5, flags)
    }

    companion object {
        @JvmField
        val CREATOR = MovimentoDataCreator()
    }
}
