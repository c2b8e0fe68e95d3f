/*
 * Describes the contacts-read permission as a Permission subtype; its shared CONTACTS instance
 * requests Manifest.permission.READ_CONTACTS, and because equality only checks the class, every
 * instance equals CONTACTS.
 */
package app.forms

import android.Manifest
import android.content.Context
import it.nbf.galvebex.R

class ContactsPermission(permissions: Set<String>, label: Int, icon: Int) : Permission(
    permissions = permissions,
    label = label,
    icon = icon,
) {

    override fun getLabel(context: Context): String {
        return context.getString(R.string.perm_contact_last, "Acme Group")
    }

    override fun equals(other: Any?): Boolean =
        other is ContactsPermission

    /**
     * A constant hash keeps equal instances hashing alike, matching the class-only equals.
     */
    override fun hashCode(): Int =
        1192825592

    override fun toString(): String =
        "Contacts"

    companion object {
        @JvmField
        val CONTACTS: ContactsPermission = ContactsPermission(
            permissions = setOf(Manifest.permission.READ_CONTACTS),
            label = R.string.perm_contacts_label,
            icon = R.drawable.contacts_24px,
        )
    }
}
