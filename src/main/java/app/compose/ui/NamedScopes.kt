/*
 * Builds a NamedStoreDelegate from the name, the handler, an empty-list supplier and a new
 * coroutine scope on the IO dispatcher.
 */
package app.compose.ui

import app.bridge.DelegatingHandler
import app.store.NamedStoreDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object NamedScopes {
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings, and each call gets its
     * own scope.
     */
    @JvmStatic
    fun createNamedScope(name: String, coroutineExceptionHandler: DelegatingHandler): NamedStoreDelegate =
        NamedStoreDelegate(
            name,
            coroutineExceptionHandler,
            { emptyList() },
            CoroutineScope(Dispatchers.IO + SupervisorJob())
        )

}
