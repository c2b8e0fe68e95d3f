/*
 * Fills an Intent with login type "00" and the stored save-session flag.
 */
package app.api

import android.content.Intent

public class LoginSaveExtras(private val saveSession: Boolean) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		val intent = p1 as Intent
		intent.putExtra("LoginTypeIntentKey", "00")
		intent.putExtra("LoginSaveIntentKey", saveSession)
	}
}
