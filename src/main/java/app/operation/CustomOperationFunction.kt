package app.operation

import it.nbf.galvebex.view.custom_operation.CustomOperationActivity

/** The custom operation activity's view model sources, typed by the caller: 0 its factory, 1 its store, else its creation extras. */
class CustomOperationFunction<T>(private val activity: CustomOperationActivity, private val index: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
