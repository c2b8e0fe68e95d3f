/*
 * Holds one contact's fourteen text fields, exposes four of them through Showable, and flattens
 * all of them into a Parcel.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable

class ContactRecord(
    val code: String,
    val name: String,
    @JvmField val key: String,
    val description: String,
    @JvmField val url: String,
    val icon: String,
    val phone: String,
    val email: String,
    @JvmField val address: String,
    @JvmField val city: String,
    @JvmField val region: String,
    @JvmField val postalCode: String,
    @JvmField val country: String,
    @JvmField val website: String,
) : Showable, Parcelable {

    /**
     * The Showable accessors map key, icon, code and name to key, title, subtitle and icon URL, in
     * that order.
     */
    override fun getKey(): Any = key

    override fun getTitle(): String = icon

    override fun getSubtitle(): String = code

    override fun getIconUrl(): String = name

    override fun describeContents(): Int = 0

    /**
     * Writes the strings in declaration order, and CREATORS[0] reads them back in the same order,
     * so reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(key)
        dest.writeString(description)
        dest.writeString(url)
        dest.writeString(icon)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(region)
        dest.writeString(postalCode)
        dest.writeString(country)
        dest.writeString(website)
    }

    companion object {
        /**
         * Uses the first entry of CREATORS, which rebuilds a ContactRecord and turns any null
         * string into an empty one.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = CREATORS[0] as Parcelable.Creator<ContactRecord>
    }
}
