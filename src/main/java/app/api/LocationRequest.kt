package app.api

import android.content.pm.PackageManager
import android.location.Location
import app.forms.MapLocationFeature.Companion.MAP_LOCATION
import com.google.android.gms.internal.measurement.LocationHelper

/** A location request's outcome: the last known position, and whether a permission request is still pending. */
class LocationResult(val location: Location?, val pending: Boolean)

/** Runs a location request wrapped in the view model's loading flags. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> BaseEventViewModel.getLocation(block: suspend () -> T): T = runAndEmit(block) as T

/** Reads the map's location through the activity's helper; pending while a map-location permission is missing (the helper asks for it). */
suspend fun requestLocation(client: LocationHelper): LocationResult {
    val pending = MAP_LOCATION.permissions.any { client.activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
    return LocationResult(client.lastLocation(MAP_LOCATION, fetchLocation = true), pending)
}
