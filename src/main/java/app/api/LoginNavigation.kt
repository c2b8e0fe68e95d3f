/*
 * With kind 0 it writes the login type, a save flag of true and the payload into the given Intent.
 * Any other kind only logs a load warning, using loginType as the tag.
 */
package app.api

import android.content.Intent
import app.flow2.Logger.logWarning

public class LoginNavigation(
	private val kind: Int,
	private val loginType: String,
	private val payload: String
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				val intent = p1 as Intent
				intent.putExtra("LoginTypeIntentKey", loginType)
				intent.putExtra("LoginSaveIntentKey", true)
				intent.putExtra("V01", payload)
			}
			else -> logWarning(
				loginType,
				"Failure to load resource: '" + payload + "'",
				null
			)
		}
	}
}
