/*
 * Marks the nearby-stations feature as a LocationPermissionRequest; every instance equals the
 * shared NEARBY_PDV, the hash is constant, and the label comes from a resource with a fixed name
 * argument.
 */
package app.forms

import android.content.Context
import it.nbf.galvebex.R

class NearbyPdvFeature : LocationPermissionRequest() {

    override fun getLabel(context: Context): String {
        return context.getString(R.string.perm_nearby_stations, "Acme Group")
    }

    override fun equals(other: Any?): Boolean =
        other is NearbyPdvFeature

    override fun hashCode(): Int =
        124298063

    override fun toString(): String =
        "NearbyPDV"

    companion object {
        @JvmField
        val NEARBY_PDV: NearbyPdvFeature = NearbyPdvFeature()
    }
}
