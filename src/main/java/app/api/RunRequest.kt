/*
 * Runs the repository's suspendRunRequest with a result on the main dispatcher.
 */
package app.api

import app.forms.Result
import app.ui.RequestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun RequestRepository.runRequest(value: Result) {
    withContext(Dispatchers.Main) {
        suspendRunRequest(value)
    }
}
