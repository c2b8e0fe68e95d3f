package viewtree

import android.view.ViewParent

/**
 * Helper implementation of function to get parent of a [ViewParent].
 */
object ViewParentGetter : (ViewParent) -> ViewParent? {
    /**
     * Null at the top of the hierarchy, where the parent has no parent.
     */
    override fun invoke(viewParent: ViewParent): ViewParent? {
        return viewParent.parent
    }
}
