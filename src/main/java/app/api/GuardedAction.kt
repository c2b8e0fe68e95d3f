/*
 * Runs an action between busy-flag emissions. When flag is set and the status is not Ok, it sends
 * the status message. It then hands the result to the handler.
 */
package app.api

import app.forms.Ok
import app.forms.Result

public class GuardedAction(
	private val client: BaseEventViewModel,
	private val action: suspend () -> Result,
	private val flag: Boolean,
	private val handler: suspend (Result) -> Unit
) {
	@Throws(Exception::class)
	public suspend fun run() {
		client.emitFlag(true)
		val result = try {
			action()
		} finally {
			// The finally block resets the flag even if the action throws. In that case the
			// handler is skipped.
			client.emitFlag(false)
		}
		if (flag && result.status != Ok.INSTANCE)
			client.events.send(MessageAction(result.status.message, null))
		handler(result)
	}
}
