/*
 * Marks the map feature as a LocationPermissionRequest whose instances all compare equal, with a
 * constant hash and a label built from a resource plus a fixed name argument.
 */
package app.forms

import android.content.Context
import it.nbf.galvebex.R

class MapLocationFeature : LocationPermissionRequest() {

    override fun getLabel(context: Context): String {
        return context.getString(R.string.perm_map_location, "Acme Group")
    }

    override fun equals(other: Any?): Boolean =
        other is MapLocationFeature

    override fun hashCode(): Int =
        964986749

    override fun toString(): String =
        "MapLocation"

    companion object {
        @JvmField
        val MAP_LOCATION: MapLocationFeature = MapLocationFeature()
    }
}
