/*
 * Abstract Permission that asks for coarse and fine location together, paired with the
 * lac_permission string and the location drawable; subclasses supply the rest.
 */
package app.forms;

import android.Manifest;

import app.R;
import kotlin.collections.SetsKt;

/** Permesso di localizzazione (fine o approssimativa) */
public abstract class LocationPermissionRequest extends Permission {

    public LocationPermissionRequest() {
        super(SetsKt.setOf(new String[]{ 
                Manifest.permission.ACCESS_COARSE_LOCATION, 
                Manifest.permission.ACCESS_FINE_LOCATION 
            }), R.string.lac_permission, R.drawable.permission_location
        );
    }

}
