/*
 * Rebuilds a MovimentoData from a Parcel by reading its values in the order that
 * MovimentoData.writeToParcel wrote them.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.scan.ParcelReader

class MovimentoDataCreator : Parcelable.Creator<MovimentoData> {

    /**
     * Named arguments are evaluated in source order, so the reads run top to bottom. A null string
     * from the parcel becomes an empty string because every String field here is non-nullable.
     */
    override fun createFromParcel(parcel: Parcel): MovimentoData = MovimentoData(
            idMov = parcel.readString() ?: "",
            dataMov = parcel.readString() ?: "",
            idCausale = parcel.readString() ?: "",
            causaleDesc = parcel.readString() ?: "",
            tipoOperazione = parcel.readString() ?: "",
            importo = parcel.readString() ?: "",
            importoDigit = parcel.readString() ?: "",
            dareAvere = parcel.readString() ?: "",
            idPdv = parcel.readString() ?: "",
            ragSoc = parcel.readString() ?: "",
            idCard = parcel.readString() ?: "",
            clienteDesc = parcel.readString() ?: "",
            rowFormat1 = ParcelReader.readRowFormat(parcel),
            rowFormat2 = ParcelReader.readRowFormat(parcel),
            rowFormat3 = ParcelReader.readRowFormat(parcel),
            rowFormat4 = ParcelReader.readRowFormat(parcel),
            rowFormat5 = ParcelReader.readRowFormat(parcel),
    )

    /**
     * Android uses this to create typed arrays, and every slot starts as null.
     */
    override fun newArray(size: Int): Array<MovimentoData?> = arrayOfNulls(size)
}
