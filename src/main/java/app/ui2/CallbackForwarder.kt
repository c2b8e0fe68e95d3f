/*
 * Adapts a typed callback to accept any value: variant 0 forwards only image load success states
 * and every other variant only error states.
 */
package app.ui2

import coil.compose.AsyncImagePainter

class CallbackForwarder(private val variant: Int, private val delegate: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                // A state of the other kind fails this cast with ClassCastException before
                // reaching the delegate.
                p1 as AsyncImagePainter.State.Success
                delegate.invoke(p1)
            }

            else -> {
                p1 as AsyncImagePainter.State.Error
                delegate.invoke(p1)
            }
        }
    }
}
