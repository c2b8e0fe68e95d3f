@file:JvmName("LabelText")

package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Bold text in the given packed colour and size in sp, for Java callers that can't pass a Color or TextUnit. */
@Composable
fun boldText(text: String, color: Long, fontSizeSp: Int) {
    Text(text, color = Color(color.toULong()), fontSize = fontSizeSp.sp, fontWeight = FontWeight.Bold)
}
