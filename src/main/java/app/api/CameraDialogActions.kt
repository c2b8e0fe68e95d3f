/*
 * Callback that takes a PhotoCapture host and launches the matching chooser in the stored scope:
 * kind 0 opens ItemChooserDialog, kind 1 opens OtherChooserDialog, and any other value opens
 * ButtonChooserDialog.
 */
package app.api

import app.booking.item.Section03Data
import app.booking.item.Section05Data
import app.booking.item.Section07Data
import app.media.PhotoCapture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class CameraDialogActions(
	private val scope: CoroutineScope,
	private val item: Any,
	private val callback: LoginViewModel,
	private val kind: Int
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		val host = p1 as PhotoCapture
		when (kind) {
			0 -> {
				// The item must match the section type for its kind, or the cast throws
				// ClassCastException before anything is launched.
				val option = item as Section03Data
				scope.launch { ItemChooserDialog(host, option, callback).run() }
			}
			1 -> {
				val option = item as Section07Data
				scope.launch { OtherChooserDialog(host, option, callback).run() }
			}
			else -> {
				val option = item as Section05Data
				scope.launch { ButtonChooserDialog(host, option, callback).run() }
			}
		}
	}
}
