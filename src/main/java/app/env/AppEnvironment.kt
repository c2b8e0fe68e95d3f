package app.env

/** A part of the app's set-up that can be loaded again: reload runs [load]. */
class AppEnvironment(private val load: () -> Unit) {
    fun reload() = load()
}
