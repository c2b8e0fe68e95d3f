package app.util

/** The settings' lazily created values: kotlin.Lazy. */
typealias LazyValue = Lazy<Any?>
