package app.pdv.compose

import it.nbf.galvebex.view.pdv.PdvDetailActivity

// Function0 that calls one of three activity methods, chosen by kind
class ActivityGetterLambda(@JvmField val activity: PdvDetailActivity, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kind 0 calls g() and kind 1 calls f(). Every other kind calls d().
        return when (this.kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
