package app.pdv.compose

import it.nbf.galvebex.view.pdv.PdvDetailActivity

// Function0 that calls one of three activity methods, chosen by kind
class ActivityGetterLambda(@JvmField val activity: PdvDetailActivity, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kind 0 reads defaultViewModelProviderFactory and kind 1 viewModelStore. Every other kind reads defaultViewModelCreationExtras.
        return when (this.kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
