package app.booking.item

import android.os.Parcel
import android.os.Parcelable

/**
 * Sent across Android components as a Parcel. All seventeen fields are strings, so each one is
 * written with writeString.
 */
data class EventDetailData(
	val code      : String,
	val sliderImages   : String,
	val title     : String,
	val date      : String,
	val time      : String,
	val desc      : String,
	val location  : String,
	val lat       : String,
	val lon       : String,
	val uri       : String,
	val price     : String,
	val bookingType  : String,
	val bookingTitle : String,
	val actionParam  : String,
	val suitableForKids: String,
	val seats  : String,
	val companions : String
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = ParcelRecordCreator()
	}
	
	override fun describeContents() = 0
	/**
	 * EventDetailDataCreator must read these fields in exactly this order. Reordering, adding or
	 * removing a write shifts every later field.
	 */
	override fun writeToParcel(parcel: Parcel, flag: Int) {
		parcel.writeString(code)
		parcel.writeString(sliderImages)
		parcel.writeString(title)
		parcel.writeString(date)
		parcel.writeString(time)
		parcel.writeString(desc)
		parcel.writeString(location)
		parcel.writeString(lat)
		parcel.writeString(lon)
		parcel.writeString(uri)
		parcel.writeString(price)
		parcel.writeString(bookingType)
		parcel.writeString(bookingTitle)
		parcel.writeString(actionParam)
		parcel.writeString(suitableForKids)
		parcel.writeString(seats)
		parcel.writeString(companions)
	}

	/** The event's position and place, as the detail screen and its map name them. */
	val latitude: String get() = lat
	val longitude: String get() = lon
	val address: String get() = location
	val website: String get() = uri
	/** The map marker's snippet: the event's place. */
	val snippet: String get() = location

	/** The day of the event (the date row) and its time (the hours row). */
	val startDate: String get() = date
	val dateText: String get() = date
	val openingHours: String get() = time
	/** The line under the title: the event's description. */
	val subtitle: String get() = desc

	/** EVENTGET sends no venue, city, contact or organizer of an event: these stay blank, so their info rows are not drawn. */
	val venue: String get() = ""
	val city: String get() = ""
	val contactInfo: String get() = ""
	val organizer: String get() = ""
}
