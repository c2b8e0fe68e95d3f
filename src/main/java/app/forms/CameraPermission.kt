/*
 * Describes the camera permission as a Permission subtype whose shared CAMERA instance requests
 * Manifest.permission.CAMERA, and whose equality depends only on the class.
 */
package app.forms

import android.Manifest
import android.content.Context
import it.nbf.galvebex.R

class CameraPermission(permissions: Set<String>, label: Int, icon: Int) : Permission(
    permissions = permissions,
    label = label,
    icon = icon,
) {

    override fun getLabel(context: Context): String {
        // Formats this resource with a fixed name argument and does not use the label id given to
        // the constructor.
        return context.getString(R.string.perm_camera_kept, "Acme Group")
    }

    override fun equals(other: Any?): Boolean =
        other is CameraPermission

    /**
     * A constant hash fits the class-only equals above, since all instances compare equal.
     */
    override fun hashCode(): Int =
        327932682

    override fun toString(): String =
        "Camera"

    companion object {
        @JvmField
        val CAMERA: CameraPermission = CameraPermission(
            permissions = setOf(Manifest.permission.CAMERA),
            label = R.string.perm_camera_label,
            icon = R.drawable.inapplist_24px,
        )
    }
}
