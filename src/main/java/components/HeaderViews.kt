/*
 * Builds a permission request's header row through invokeComposable, so a caller holding a
 * Composer can draw it; the close and settings callbacks run only on taps, never during
 * composition, and the p3, p4 and changed slots are ignored.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable
import app.forms.Permission

/** The header of a permission request, for compiled-style callers that hold a Composer. */
@Suppress("UNUSED_PARAMETER")
object HeaderViews {
    /** The permission's icon and label, then a settings button ([onSettings]) and a close button ([onClose]). */
    fun header(
        permission: Permission, onClose: Function0<*>, onSettings: Function0<*>, p3: Any?, p4: Any?, composer: Composer, changed: Int,
    ) = invokeComposable({
        // Centring children vertically keeps the 30 dp icon, the label and the two buttons aligned
        // on one line.
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(permission.icon), null, Modifier.size(30.dp))
            // weight(1f) gives the label all width left after the icon and buttons, pushing the
            // buttons to the row's end; a long label wraps instead of displacing them.
            Text(permission.getLabel(LocalContext.current), Modifier.weight(1f).padding(horizontal = 12.dp),
                style = MaterialTheme.typography.titleMedium)
            IconButton({ onSettings() }) { Icon(Icons.Filled.Settings, null) }
            IconButton({ onClose() }) { Icon(Icons.Filled.Close, null) }
        }
    }, composer)
}
