/*
 * Returns one part of the category activity's view-model setup, chosen by the selector: 0 gives
 * the default provider factory and 1 the view-model store.
 */
package app.pdv.compose

/**
 * Any selector other than 0 or 1 reads defaultViewModelCreationExtras.
 */
class PdvCategoryActivityAccessor(
    private val activity: it.nbf.galvebex.view.pdv.PdvCategoryActivity,
    private val selector: Int
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
