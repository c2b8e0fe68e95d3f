/*
 * Runs a CallbackCollector block for the given user on the main dispatcher, and sync suspends
 * until that block finishes.
 */
package app.api

import app.api.CallbackCollector as UserSyncBlock
import kotlinx.coroutines.CoroutineScope
import app.coroutine.ActivityActionHandler
import app.forms.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class DataSyncJob(private val syncStore: ActivityActionHandler) {
	suspend fun sync(user: Result) {
		withContext(Dispatchers.Main, UserSyncBlock(user, syncStore, null) as suspend CoroutineScope.() -> Any?)
	}
}
