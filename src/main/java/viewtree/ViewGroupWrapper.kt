package viewtree

import android.view.View
import android.view.ViewGroup
import iteration.ChildrenSequence

/**
 * Helper implementation of function to get children of a [View].
 */
object ViewGroupWrapper : (View) -> ChildrenSequence? {
    /**
     * Only a ViewGroup has children; any other view gives null, not an empty sequence.
     */
    override fun invoke(view: View): ChildrenSequence? {
        return if (view is ViewGroup) {
            ChildrenSequence(3, view)
        } else {
            null
        }
    }
}
