/*
 * Reads the items flow of an optional list state and draws each item with the caller's content
 * inside one surface, either as a lazy column or as a plain column.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.forms.ItemListState
import app.forms.Showable
import kotlinx.coroutines.flow.MutableStateFlow

/** The state's items in a surface of the given shape and colour, scrolling lazily when [scrollable]; no state shows nothing. */
@Composable
fun SelectableList(
    state: ItemListState?,
    shape: Shape,
    containerColor: Color,
    scrollable: Boolean,
    itemContent: @Composable (Showable) -> Unit,
) {
    // Remembering per state keeps one empty fallback flow across recompositions while the state is
    // null; passing a different state swaps in its own flow.
    val list by remember(state) { state?.items ?: MutableStateFlow(emptyList()) }.collectAsState()
    Surface(Modifier.fillMaxWidth(), shape = shape, color = containerColor) {
        if (scrollable) {
            LazyColumn { items(list) { itemContent(it) } }
        } else {
            // The plain column composes every item at once and has no scrolling of its own.
            Column { list.forEach { itemContent(it) } }
        }
    }
}
