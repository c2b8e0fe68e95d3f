package com.google.android.gms.internal.measurement

import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.activity.ComponentActivity
import app.forms.Permission

/**
 * The app's location helper of one activity: it checks the
 * permissions a location feature needs, asks for the missing ones, and reads the last known position.
 */
class LocationHelper(@JvmField val activity: ComponentActivity) {

    /** The last known position, or null while a permission is missing (it is then asked for) or none is known. */
    suspend fun lastLocation(feature: Permission, fetchLocation: Boolean = false): Location? {
        val missing = feature.permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) {
            activity.requestPermissions(missing.toTypedArray(), 0)
            return null
        }
        if (!fetchLocation) return null
        val manager = activity.getSystemService(LocationManager::class.java) ?: return null
        return manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
    }
}
