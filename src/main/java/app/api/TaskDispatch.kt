/*
 * Sends the stored event through the client's events channel.
 */
package app.api

public class TaskDispatch(private val client: BaseEventViewModel, private val request: Event) {
	@Throws(Exception::class)
	public suspend fun run() {
		client.events.send(request)
	}
}
