/*
 * Shows an overflow icon that opens a dropdown of labelled actions read from the view model's
 * items, and closes the menu before it runs the chosen action.
 */
package app.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.api.GameViewModel
import app.ui2.localColors

/** The coupon's top-bar menu: one entry per action BuildCouponActions put in the view model's items. */
@Composable
fun CouponMenu(viewModel: GameViewModel) {
    // An unchecked cast: items must hold label and action pairs, or the destructuring below fails.
    @Suppress("UNCHECKED_CAST")
    val actions = viewModel.items.value as List<Pair<String, () -> Any?>>
    // With no actions nothing is drawn, and the expanded flag below is not created.
    if (actions.isEmpty()) return
    // Remembered across recompositions; it decides whether the dropdown is open.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Filled.MoreVert, contentDescription = null, tint = localColors.current.headerActionButton)
        }
        // Tapping outside the menu or pressing back only closes it.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each entry closes the menu first and then runs its action, whose result is ignored.
            actions.forEach { (label, action) ->
                DropdownMenuItem(text = { Text(label) }, onClick = { expanded = false; action() })
            }
        }
    }
}
