package app.galvebex.callbacks

import it.nbf.galvebex.view.login.LoginActivity

class ActivityGetterLambda(val activity: LoginActivity, val index: Int) :
    Function0<Any?> {

    /**
     * Index 0 gives the view-model factory, 1 the store, any other index the creation extras.
     */
    override fun invoke(): Any? = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
