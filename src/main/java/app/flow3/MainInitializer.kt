/*
 * Starts the main screen by initializing Firebase, registering push-token callbacks bound to the
 * activity, and preparing the activity. It then saves the menu list as JSON in the session store
 * and opens the first entry with a non-blank title. When no such entry exists, or when anything in
 * that step throws, a generic unexpected-error message is shown instead.
 */
package app.flow3

import app.booking.item.ServiceConfig
import app.flow3.BaseActivity
import app.flow2.Logger
import app.flow2.simpleClassName
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import it.nbf.galvebex.view.MainActivity
import kotlinx.coroutines.CoroutineScope
import it.nbf.galvebex.R

class MainInitializer(
    val activity: MainActivity,
    val menuList: ServiceConfig
) {
    suspend fun run(scope: CoroutineScope) {
        Logger.logInfo(simpleClassName(activity), "initializing Firebase app")
        val firebaseApp = FirebaseApp.initializeApp(activity)

        // A failed initialization is only logged, and the run carries on.
        if (firebaseApp == null) {
            Logger.logError(simpleClassName(activity), "Firebase failed to initialize", null)
        }

        // Listeners are bound to the activity's lifecycle
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener(activity) { token -> activity.onPushToken(token) }
            .addOnFailureListener(activity) { e -> activity.onPushTokenError(e) }

        MainActivity.prepare(activity)

        try {
            // Example: titles "", "Home", "Info" give index 1, while a null list or all-blank
            // titles give -1.
            val pos = menuList.menuList.orEmpty().mapIndexedNotNull { i, item -> if (!item.title.isBlank()) i else null }.firstOrNull() ?: -1
            if (pos == -1) {
                Logger.logError(simpleClassName(scope), "NESSUNA VOCE MENU VALIDA", null)
                val error = activity.resources.getString(R.string.error_unexpected)
                activity.showError(error)
                return
            }
            // The whole list, blank entries included, is saved, so its positions match pos.
            activity.sessionStore.saveItems(Pair("MenuList", Gson().toJson(menuList.menuList)))
            MainActivity.showMenuItem(activity, pos)
        } catch (e: Exception) {
            Logger.logError(simpleClassName(scope), "10-", e)
            val errorMessage = activity.resources.getString(R.string.error_unexpected)
            activity.showError(errorMessage)
        }
    }
}
