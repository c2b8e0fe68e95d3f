package app.coroutine

import it.nbf.galvebex.view.homenews.HomeActivity

class ActivityValueProvider(private val activity: HomeActivity, private val caseIndex: Int
) : () -> Any? {
    /**
     * The activity is called again on every invoke, with nothing cached. Indices other than 0 and
     * 1 use defaultViewModelCreationExtras.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                activity.viewModelStore
            }
            1 -> {
                activity.defaultViewModelProviderFactory
            }
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
