package app.booking.flow

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui2.localColors

/** Horizontal padding of a form/list row (Material list-item inset). */
val ItemHorizontalPadding: Dp = 16.dp

/** Vertical padding of a form/list row. */
val ItemVerticalPadding: Dp = 8.dp

/** Minimum height of a form/list row (Material one-line list item). */
val ItemMinHeight: Dp = 56.dp

/** Divider colour between rows: the theme's table separator. */
val DividerColor: Color
    @Composable get() = localColors.current.tableSeparator
