package app.booking.flow

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.booking.item.FormElementData
import app.ui2.localColors

/** Text of a form field: kind 2 its placeholder, any other kind its title. */
internal class ItemLabel(private val item: FormElementData, private val kind: Int) {
    @Composable
    operator fun invoke() {
        Text(if (kind == 2) item.placeholder else item.title, color = localColors.current.bodyText.copy(alpha = 0.4f))
    }
}

/** Fixed slots of the search fields. */
internal object SearchFieldSlots {
    val trailingIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, null, tint = localColors.current.bodyText) }
}
