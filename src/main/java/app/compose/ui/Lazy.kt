/*
 * Shorthands for lazy with locked initialization or with no thread-safety mode.
 */
package app.compose.ui

inline fun <T> synchronizedLazy(noinline initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

inline fun <T> unsafeLazy(noinline initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)
