package app.flow3

import it.nbf.galvebex.view.MainActivity

class MainAccessor(val activity: MainActivity, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
