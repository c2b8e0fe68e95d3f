package app.api

/** Event carrying a class and the block to run for it. */
class TypedBlock<T : Any?>(
    val type: Class<T>?,
    val block: (T?) -> Any?,
) : Event()
