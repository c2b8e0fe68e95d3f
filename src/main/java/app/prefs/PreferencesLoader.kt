/*
 * Reads the first snapshot from the store's data flow and passes the converted preferences to the
 * store's update.
 */
package app.prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class PreferencesLoader(private val dataStore: PreferenceStore) {

    suspend fun load(scope: CoroutineScope) {
        val preferences = dataStore.provider.data.first()
        dataStore.update(preferences.toPreferences())
    }

}
