/*
 * Applies a stored text to a target chosen by the selector: HTML into a WebView, two extras onto
 * an Intent, or an image description in Compose semantics.
 */
package app.pdv.compose

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

class WebIntentConfigurer(
    private val text: String,
    private val selector: Int
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(target: Any?) {
        when (selector) {
            // Loads with no base URL and no history URL, and reads the text as UTF-8 HTML.
            0 -> (target as WebView).loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)
            1 -> (target as Intent).apply {
                // Takes characters 3 to 7, so ABC12345XY gives 12345. Text shorter than 8
                // characters throws StringIndexOutOfBoundsException.
                putExtra("V01", text.substring(3, 8))
                putExtra("V02", text)
            }
            2 -> (target as Intent).apply {
                putExtra("V01", text)
                putExtra("V02", "")
            }
            else -> {
                val receiver = target as SemanticsPropertyReceiver
                receiver.contentDescription = text
                receiver.role = Role.Image
            }
        }
    }
}
