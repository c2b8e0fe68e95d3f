package app.api

import com.google.android.gms.internal.measurement.C_2

/** Reads the device position for the points-of-sale map through the activity's location helper (LocationCoroutine). */
suspend fun ItemListViewModel.loadLocations(manager: C_2) = LocationCoroutine(this, manager)()
