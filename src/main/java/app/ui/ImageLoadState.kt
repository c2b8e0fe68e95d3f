package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CancellableContinuation

/** A prompt a caller waits on: visibility.target shows it, and the waiting caller's continuation is kept until the prompt is answered. */
class ImageLoadState {
    /** Whether the prompt is to be shown. */
    class Visibility(val target: MutableState<Boolean> = mutableStateOf(false))

    val visibility = Visibility()
    var continuation: CancellableContinuation<Unit>? = null
}
