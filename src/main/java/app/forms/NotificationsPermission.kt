/*
 * Describes the notification-posting permission as a Permission subtype, with a shared
 * NOTIFICATIONS instance that requests Manifest.permission.POST_NOTIFICATIONS.
 */
package app.forms

import android.Manifest
import android.content.Context
import it.nbf.galvebex.R

class NotificationsPermission(permissions: Set<String>, label: Int, icon: Int) : Permission(
    permissions = permissions,
    label = label,
    icon = icon,
) {

    override fun getLabel(context: Context): String {
        // Ignores the label id passed to the constructor and formats this resource with a fixed
        // name argument.
        return context.getString(R.string.perm_notifications, "Acme Group")
    }

    /**
     * Any NotificationsPermission equals any other, whatever permission set it holds, and the
     * constant hashCode below stays consistent with that.
     */
    override fun equals(other: Any?): Boolean =
        other is NotificationsPermission

    override fun hashCode(): Int =
        -1778794141

    override fun toString(): String =
        "Notifications"

    companion object {
        @JvmField
        val NOTIFICATIONS: NotificationsPermission = NotificationsPermission(
            permissions = setOf(Manifest.permission.POST_NOTIFICATIONS),
            label = R.string.perm_notifications_label,
            icon = R.drawable.notifications_active_24px,
        )
    }
}
