/*
 * Composable adapter with two modes. Variant 0 treats content as a composable that takes an index
 * and calls it with the page index from a pager scope. Any other variant runs in a
 * SubcomposeAsyncImage scope with an error state and draws content as a drawable resource id, or
 * nothing when it is null.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

class PagerContentLambda(private val variant: Int, private val content: Any?) {
    @Composable
    operator fun invoke(p1: Any, p2: Any) {
        when (variant) {
            0 -> {
                p1 as PagerScope
                (content as @Composable (Int) -> Unit)(p2 as Int)
            }

            else -> {
                p1 as SubcomposeAsyncImageScope
                p2 as AsyncImagePainter.State.Error
                (content as Int?)?.let { newContent ->
                    Image(painterResource(newContent), null)
                }
            }
        }
    }
}
