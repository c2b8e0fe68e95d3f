/*
 * Supplies one of three view-model values from a PdvListActivity: index 0 gives the factory, 1 the
 * store, and any other index the creation extras.
 */
package app.pdv.compose

import it.nbf.galvebex.view.pdv.PdvListActivity

// Returns the activity value selected by caseIndex.
class ActivityValueGetter(private val activity: PdvListActivity, private val caseIndex: Int) : () -> Any {
    override fun invoke(): Any {
        return when (this.caseIndex) {
            0 -> this.activity.defaultViewModelProviderFactory
            1 -> this.activity.viewModelStore
            else -> this.activity.defaultViewModelCreationExtras
        }
    }
}
