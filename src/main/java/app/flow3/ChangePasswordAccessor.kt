/*
 * Returns the activity's view-model provider factory for index 0, its store for 1, and its
 * creation extras for any other index.
 */
package app.flow3

import it.nbf.galvebex.view.ChangePasswordActivity

class ChangePasswordAccessor(val activity: ChangePasswordActivity, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
