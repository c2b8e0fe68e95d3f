package state

import androidx.compose.runtime.mutableStateOf

/** Whether a dialog is shown; ActionRunner 27 opens it. */
class DialogController {
    val visible = mutableStateOf(false)
}
