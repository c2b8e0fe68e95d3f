/*
 * Carries eight nullable texts as a Parcelable. writeToParcel writes text1 to text8 in order, and
 * the shared CREATORS[1] must read the same eight strings back in that order.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable

/** Eight texts carried between screens; read back by CREATORS[1]. */
class AppEnvironment : Parcelable {
    var text1: String? = null
    var text2: String? = null
    var text3: String? = null
    var text4: String? = null
    var text5: String? = null
    var text6: String? = null
    var text7: String? = null
    var text8: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so unset texts are written as null.
        listOf(text1, text2, text3, text4, text5, text6, text7, text8).forEach(dest::writeString)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = CREATORS[1] as Parcelable.Creator<AppEnvironment>
    }
}
