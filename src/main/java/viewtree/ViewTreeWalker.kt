package viewtree

import android.view.View
import android.view.ViewGroup
import iteration.ChildrenSequence
import kotlin.sequences.SequenceScope
import traversal.DescendantIterator

internal class ViewTreeWalker(private val view: View) {
    /**
     * Yields the view itself, then everything below it when it is a [ViewGroup].
     */
    suspend fun SequenceScope<View>.walk() {
        // The root comes first, so the sequence is never empty; a plain View yields only itself.
        yield(view)
        if (view is ViewGroup) {
            yieldAll(DescendantIterator(ChildrenSequence(3, view)))
        }
    }
}
