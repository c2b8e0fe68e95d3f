package app.compose

/**
 * A remembered ComposableLambda handed on as the content type a composable takes (`@Composable Scope.() -> Unit`).
 * Kotlin's `as` to a function type checks the arity, and a ComposableLambda, which is every arity at once, answers
 * the first (2): a scoped content (arity 3) fails that check, so the lambda is handed on without it.
 */
@Suppress("UNCHECKED_CAST")
fun <T> asContent(lambda: Any?): T = lambda as T
