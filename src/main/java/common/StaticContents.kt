package common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.nbf.galvebex.R

/** Composable contents that capture nothing, shared by every caller. */
object StaticContents {
    /** A text button's "OK" label. */
    @JvmField
    val BUTTON_LABEL: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.label_ok)) }
}
