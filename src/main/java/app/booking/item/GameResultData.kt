/*
 * Carries a game outcome (esito, message, img, audio) between Android components as a Parcelable,
 * compared field by field; its CREATOR is a GameResultDataCreator.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable

class GameResultData(
	val esito: String,
	val message: String,
	val img: String,
	val audio: String
) : Parcelable {
	
	companion object {
		@JvmField
		val CREATOR = GameResultDataCreator()
	}
	
	override fun describeContents() = 0
	override fun equals(other: Any?) = when {
		this === other -> true
		other !is GameResultData -> false
		esito != other.esito -> false
		message != other.message -> false
		img != other.img -> false
		audio != other.audio -> false
		else -> true
	}
	override fun hashCode() = ((esito.hashCode() * 31 + message.hashCode()) * 31 + img.hashCode()) * 31 + audio.hashCode()
	override fun toString() = "GameResultData(esito=$esito, message=$message, img=$img, audio=$audio)"
	
	/**
	 * The four strings go out in constructor order, which GameResultDataCreator reads back in that
	 * same order.
	 */
	override fun writeToParcel(parcel: Parcel, flag: Int) {
		parcel.writeString(esito)
		parcel.writeString(message)
		parcel.writeString(img)
		parcel.writeString(audio)
	}
}
