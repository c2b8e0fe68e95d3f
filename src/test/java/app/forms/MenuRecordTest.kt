/*
 * Checks that a ContactRecord survives a Parcel round trip under Robolectric. The record is
 * written, the parcel rewound and read back through CREATOR, and every property is then compared.
 */
package app.forms

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A menu record travels to the screen it opens as the PARAM_MENUITEM extra (BaseActivity.openMenuItemAt / extractMenuItem). */
@RunWith(RobolectricTestRunner::class)
class MenuRecordTest {

    @Test
    fun everyFieldComesBackInItsPlace() {
        val record = ContactRecord(
            "01", "Menu", "CONTACTS", "Contatti", "Contatti", "http://h/contacts.png", "contacts.png", "S",
            "p1", "p2", "p3", "p4", "p5", "p6",
        )
        val parcel = Parcel.obtain()
        record.writeToParcel(parcel, 0)
        // Without rewinding, createFromParcel would start reading at the end of the written data.
        parcel.setDataPosition(0)
        val back = ContactRecord.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // The fourteen properties are compared as one list, so a failure shows both full lists
        // side by side.
        assertEquals(
            listOf(record.code, record.name, record.key, record.description, record.url, record.icon, record.phone,
                record.email, record.address, record.city, record.region, record.postalCode, record.country, record.website),
            listOf(back.code, back.name, back.key, back.description, back.url, back.icon, back.phone,
                back.email, back.address, back.city, back.region, back.postalCode, back.country, back.website),
        )
        // The drawer and MainInitializer read the record's title and group through Showable.
        assertEquals("http://h/contacts.png", back.title)
        // title is the sixth constructor argument and subtitle the first, whichever properties
        // hold them.
        assertEquals("01", back.subtitle)
    }
}
