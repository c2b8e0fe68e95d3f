/*
 * Row content that shows one line of text in the stored color, with the layout chosen by variant.
 * Variant 0 centres the text at the inherited size. Variants 1 and 2 both use 15 sp with 8 dp of
 * start padding. Any other value uses 15 sp with 8 dp of end padding.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class TextButtonContent(private var variant: Int, private var textSize: Color, private var text: String) {
    @Composable
    operator fun invoke(p1: RowScope) {
        // The row scope argument is not used, so variant alone decides the padding and size.
        when (variant) {
            0 -> {
                // No fontSize is given here, so the size comes from the surrounding text style.
                Text(
                    text,
                    color = textSize,
                    textAlign = TextAlign.Center,
                )
            }

            1 -> {
                Text(
                    text,
                    Modifier.padding(start = 8.dp),
                    color = textSize,
                    fontSize = 15.sp,
                )
            }

            2 -> {
                Text(
                    text,
                    Modifier.padding(start = 8.dp),
                    color = textSize,
                    fontSize = 15.sp,
                )
            }

            else -> {
                // Padding on the end side keeps a gap after the text instead of before it.
                Text(
                    text,
                    Modifier.padding(end = 8.dp),
                    color = textSize,
                    fontSize = 15.sp,
                )
            }
        }
    }
}
