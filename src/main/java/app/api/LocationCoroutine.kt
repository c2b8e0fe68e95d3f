/*
 * Asks the owner for a location through getLocation using the given client. It then sets
 * refreshing to the opposite of pending, and sets error to the found position, or to null when
 * there is none.
 */
package app.api

import com.google.android.gms.internal.measurement.LocationHelper
import com.google.android.gms.maps.model.LatLng

/**
 * Fetch user location
 */
class LocationCoroutine(
    private val owner: ItemListViewModel,
    private val client: LocationHelper) {
    suspend operator fun invoke() {
        val locationResult = owner.run {
            getLocation { requestLocation(client) }
        }
        /** set loading status */
        owner.refreshing.value = !locationResult.pending

        /** update position */
        owner.error.value = locationResult.location?.let { location ->
            LatLng(location.latitude, location.longitude)
        }
    }
}
