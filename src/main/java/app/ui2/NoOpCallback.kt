/*
 * Shared callbacks that ignore their argument. ignoreList accepts only error states, ignoreDialog
 * only success states, and ignoreOther accepts anything. A state of the wrong kind throws
 * ClassCastException.
 */
package app.ui2

import coil.compose.AsyncImagePainter

class NoOpCallback(private val variant: Int) : (Any?) -> Unit {
    companion object {
        @JvmField
        val ignoreList = NoOpCallback(0)

        @JvmField
        val ignoreDialog = NoOpCallback(1)

        @JvmField
        val ignoreOther = NoOpCallback(2)
    }

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                p1 as AsyncImagePainter.State.Error
            }

            1 -> {
                p1 as AsyncImagePainter.State.Success
            }
        }
    }
}
