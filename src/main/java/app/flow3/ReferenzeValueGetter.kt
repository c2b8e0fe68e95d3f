package app.flow3

import it.nbf.galvebex.view.ReferenzeActivity

class ReferenzeValueGetter(
    private val activity: ReferenzeActivity,
    private val kind: Int,
) : () -> Any? {
    /**
     * Any kind other than 0 or 1 falls through to defaultViewModelCreationExtras.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
