package app.media

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/** Asks the system for a runtime permission on behalf of an activity; build it while the activity is being created. */
class PermissionRequester(val activity: ComponentActivity) {
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /** Shows the system's request for the permission of this name. */
    fun requestPermission(name: String) = launcher.launch(name)
}
