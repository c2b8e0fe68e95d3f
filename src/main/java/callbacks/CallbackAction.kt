package callbacks

import app.flow3.BaseActivity

/** Callbacks of the screens' compiled-style content; [kind] picks the action, [target] is what it acts on. */
class CallbackAction(private val kind: Int, private val target: Any?) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Closes the dialog the activity shows.
            4 -> (target as BaseActivity).setDialogContent(null)
            else -> throw IllegalArgumentException("CallbackAction kind $kind")
        }
    }
}
