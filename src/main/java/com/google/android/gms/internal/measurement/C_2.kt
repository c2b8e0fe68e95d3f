package com.google.android.gms.internal.measurement

import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.activity.ComponentActivity
import app.forms.Permission

/**
 * The app's location helper of one activity (the code names it C_2 in this package): it checks the
 * permissions a location feature needs, asks for the missing ones, and reads the last known position.
 */
class C_2(@JvmField val X: ComponentActivity) {

    /** The last known position, or null while a permission is missing (it is then asked for) or none is known. */
    suspend fun l(feature: Permission, fetchLocation: Boolean = false): Location? {
        val missing = feature.permissions.filter { X.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) {
            X.requestPermissions(missing.toTypedArray(), 0)
            return null
        }
        if (!fetchLocation) return null
        val manager = X.getSystemService(LocationManager::class.java) ?: return null
        return manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
    }
}
