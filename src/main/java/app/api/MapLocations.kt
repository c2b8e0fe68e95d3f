package app.api

import com.google.android.gms.internal.measurement.LocationHelper

/** Reads the device position for the points-of-sale map through the activity's location helper (LocationCoroutine). */
suspend fun ItemListViewModel.loadLocations(manager: LocationHelper) = LocationCoroutine(this, manager)()
