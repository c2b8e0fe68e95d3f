/*
 * On a successful image load, the stored float is written into the shared state as a Dp, and the
 * success state itself is ignored.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImagePainter

class DpSizeSetter(private val size: Float, private val sizeState: MutableState<Dp>) :
    (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(p1: AsyncImagePainter.State.Success) {
        val newCurrentSize = Dp(size)
        sizeState.value = newCurrentSize
    }
}
