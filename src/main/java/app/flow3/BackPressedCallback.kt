package app.flow3

import androidx.activity.OnBackPressedCallback

/**
 * System back: closes an open dialog first; otherwise it leaves the screen, or sends the app to
 * the background from the first screen of its task.
 */
class BackPressedCallback(private val activity: BaseActivity, private val isTaskRoot: Boolean) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when {
            activity.dialogState.value != null -> activity.setDialogContent(null)
            isTaskRoot -> activity.moveTaskToBack(true)
            else -> activity.finish()
        }
    }
}
