/*
 * Rebuilds GameResultData from a Parcel in write order, turning any null string into empty text.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

class GameResultDataCreator : Parcelable.Creator<GameResultData> {
	
	override fun createFromParcel(parcel: Parcel): GameResultData {
		return GameResultData(
			parcel.readString() ?: "",     //esito
			parcel.readString() ?: "",     //message
			parcel.readString() ?: "",     //img
			parcel.readString() ?: ""      //audio
		)
	}
	
	override fun newArray(size: Int) = arrayOfNulls<GameResultData?>(size)
}
