package app.compose.ui

import android.view.View
import app.viewtree.ViewTreeOwner

object ViewTreeOwners {

    // Looks up the owner on this view or the nearest parent that has one
    var View.viewTreeOwner: ViewTreeOwner?
        get() = generateSequence(this) { it.parent as? View }
            .mapNotNull {
                // The walk starts at this view and stops at the first parent that is not a View.
                // Tags of another type are skipped.
                it.getTag(R.id.androidx_lifecycle_internal_view_tree_view_model_store_owner) as? ViewTreeOwner
            }
            .firstOrNull()
        set(value) {
            // Tags only this view; descendants find it through the parent walk.
            setTag(R.id.androidx_lifecycle_internal_view_tree_view_model_store_owner, value)
        }

}
