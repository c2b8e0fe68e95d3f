package app.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver

/**
 * Utility functions for saving state in Compose
 */
object SaveableStates {
    
    /**
     * Remembers a value that is kept in the current SaveableStateRegistry
     */
    @Composable
    fun <T : Any> rememberSaveable(
        vararg inputs: Any?,
        saver: Saver<T, out Any> = autoSaver(),
        key: String? = null,
        init: () -> T
    ): T {
        // Used as the key when none is given. In base 36, a hash of 35 becomes "z".
        val compositeKey = currentCompositeKeyHash
        // Falls back to the composition position when no key is given
        val finalKey = if (key.isNullOrEmpty()) compositeKey.toString(36) else key
        @Suppress("UNCHECKED_CAST")
        saver as Saver<T, Any>
        val registry = LocalSaveableStateRegistry.current
        val holder = remember {
            // A restored value is used only when the holder is first created. A null restore falls
            // back to init.
            val restored = registry?.consumeRestored(finalKey)?.let { saver.restore(it) }
            SaveableHolder(saver, registry, finalKey, restored ?: init(), inputs)
        }
        // inputs are compared element by element. If any input changed, init runs again and
        // replaces the value.
        val value = (if (inputs.contentEquals(holder.inputs)) holder.value else null) ?: init()
        // The registry entry is updated only after the composition is applied, never during a
        // composition that is discarded.
        SideEffect {
            holder.update(saver, registry, finalKey, value, inputs)
        }
        return value
    }
    
    /**
     * Creates an error message for when an object cannot be saved
     */
    fun Any?.unsavableMessage(): String =
        "$this cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
    
}
