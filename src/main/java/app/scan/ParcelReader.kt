package app.scan

import android.os.Parcel
import androidx.core.os.ParcelCompat
import app.booking.item.RowFormat

/** Reads values written into a Parcel by the app's data classes. */
object ParcelReader {
    /** Reads a RowFormat written with writeParcelable; a null one becomes an empty RowFormat(). */
    fun readRowFormat(parcel: Parcel): RowFormat =
        ParcelCompat.readParcelable(parcel, RowFormat::class.java.classLoader, RowFormat::class.java) ?: RowFormat()
}
