/*
 * Wraps the material3 ModalDrawerSheet for callers that pass a Composer explicitly: the sheet body
 * goes to invokeComposable together with that composer. The JvmName annotation gives Java callers
 * the class name DrawerSheetAdapter for this function.
 */
@file:JvmName("DrawerSheetAdapter")

package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable
import app.forms.ColorPalette

/** material3 ModalDrawerSheet, 300 dp wide and full height, square, in the palette's menuBg, for Java callers holding a Composer. */
@Suppress("UNCHECKED_CAST")
fun menuDrawerSheet(palette: ColorPalette, content: Any, composer: Composer) = invokeComposable({
    // The sheet's container is palette.menuBg, and contentColorFor derives the content colour from
    // it, so text inside takes that colour unless it sets its own.
    ModalDrawerSheet(
        Modifier.width(300.dp).fillMaxHeight(), RectangleShape, palette.menuBg, contentColorFor(palette.menuBg),
        content = content as @Composable ColumnScope.() -> Unit,
    )
}, composer)
