package v7

import it.nbf.galvebex.view.contactform.ContactFormActivity

/** The contact form activity's view model sources, typed by the caller: 0 its factory, 1 its store, else its creation extras. */
class ContactFormFunction<T>(private val activity: ContactFormActivity, private val index: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
