/*
 * Keeps two grid item bodies as single lambda values in an object, so every composition of the map
 * page reuses the same instances.
 */
package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import it.nbf.galvebex.R

/** The fixed item bodies of MapPageContent: the gap under the page's top sections and the "no data" line. */
object MapPageSingletons {
    /**
     * An 8 dp vertical gap; it sets only a height, so it adds space without drawing anything in
     * its grid cell.
     */
    val spacerContent: @Composable LazyGridItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }

    /**
     * The message comes from the app's string resources and is centred across the full cell width,
     * with 16 dp of padding on every side.
     */
    val noDataContent: @Composable LazyGridItemScope.() -> Unit = {
        Text(stringResource(R.string.no_app_data), color = localColors.current.bodyText, textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(16.dp))
    }
}
