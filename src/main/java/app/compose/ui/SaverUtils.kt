package app.compose.ui

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Utility function to create a Saver with type safety
 */
object SaverUtils {
    /**
     * Creates a Saver that can handle the given type T
     * The save function should return a serializable value
     * The restore function should convert the saved value back to T
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, S : Any> createSaver(
        save: SaverScope.(value: T) -> S?,
        restore: (value: S) -> T?
    ): Saver<T, Any> = Saver(
        save = { save(this, it) },
        restore = restore as (Any) -> T?
    )
}
