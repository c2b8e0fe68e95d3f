/*
 * Sets the key when the value is non-null and removes it when the value is null, then passes the
 * whole set to the store's update.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceWriter(private val key: Preferences.Key<Any>, private val value: Any?, private val dataStore: PreferenceStore) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        value?.let { preferences.set(key, value) } ?: preferences.remove(key)
        dataStore.update(preferences)
    }

}
