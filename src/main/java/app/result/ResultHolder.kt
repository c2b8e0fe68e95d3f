package app.result

/** A result waiting to be handed on: source is where it comes from. */
class ResultHolder(val source: Any?) {
    /** Hands the result on: runs the source that makes it. */
    @Suppress("UNCHECKED_CAST")
    fun deliver(): Any? = (source as () -> Any?)()
}

/** The deferred result ActionInvoker 12 builds: run, it applies transform to the source and the extra argument. */
class ResultContinuation(val source: Any?, val transform: (Any?, Any?) -> Any?, val extra: Any?) : () -> Any? {
    override fun invoke(): Any? = transform(source, extra)
}
