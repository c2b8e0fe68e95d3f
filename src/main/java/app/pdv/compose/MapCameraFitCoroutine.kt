/*
 * Animates a Compose map camera to a bounding box around the view model's points of sale and
 * centre position, and logs any failure instead of throwing it.
 */
package app.pdv.compose

import app.flow2.Logger
import app.flow2.parseLatLng
import app.flow2.simpleClassName
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import it.nbf.galvebex.view.pdv.MapActivity
import kotlin.math.max

// Moves the camera so that every point of sale and the current position are visible.
suspend fun fitMapCamera(cameraPositionState: CameraPositionState, activity: MapActivity) {
    try {
        val boundsBuilder = LatLngBounds.builder()
        // Entries for which parseLatLng returns null are skipped.
        activity.viewModel.pdvList.value.mapNotNull { parseLatLng(it.lat, it.lon) }.forEach { boundsBuilder.include(it) }
        activity.viewModel.centerPosition.value?.let { boundsBuilder.include(it) }
        // If no point was included, build() throws IllegalStateException, and the catch below logs
        // it.
        val bounds = boundsBuilder.build()
        // Padding is a tenth of the longer screen side: a 1080 by 2400 pixel display gives 240
        // pixels.
        val padding = (max(activity.resources.displayMetrics.widthPixels, activity.resources.displayMetrics.heightPixels) * 0.1).toInt()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        cameraPositionState.animate(cameraUpdate, 1200)
    } catch (e: Exception) {
        Logger.logDebug(simpleClassName(activity), "Could not animate map camera", e)
    }
}
