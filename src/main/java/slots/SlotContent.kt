/*
 * Draws one grid item body, chosen by kind, and skips the work when the composer allows it.
 */
package slots

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable
import app.forms.FilterState
import app.ui2.localColors
import app.ui2.showItems
import it.nbf.galvebex.R

/** Lazy-grid item bodies (scope, composer, changed) of a grid page: [kind] 2 the banner that runs [value] on tap, 3 the filter tabs of the [value] FilterState. */
class SlotContent(val kind: Int, val value: Any?) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // Skips only when bit 0x10 of changed is set, bit 0x01 is clear and the composer reports
        // skipping. For example, changed 16 masks to 16 and may skip, while changed 17 masks to 17
        // and always draws.
        if (((changed as Int) and 0x11) == 16 && c.skipping) {
            c.skipToGroupEnd()
            return Unit
        }
        // Any kind other than 2 or 3 draws nothing and still returns Unit.
        when (kind) {
            2 -> invokeComposable({
                val colors = localColors.current
                // value is cast to a no-argument lambda only when tapped, so a value of the wrong
                // type fails at the tap, not while composing.
                Text(stringResource(R.string.map_banner), color = colors.bodyButton, textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().clickable { (value as () -> Unit)() }.padding(12.dp))
            }, c)
            // value is cast to FilterState while composing, so a wrong type throws at once.
            3 -> invokeComposable({ showItems(value as FilterState, Modifier, localColors.current) }, c)
        }
        return Unit
    }
}
