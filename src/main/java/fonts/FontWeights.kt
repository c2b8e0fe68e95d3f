package fonts

import androidx.compose.ui.text.font.FontWeight

/** The font weights compiled-style code names. */
object FontWeights {
    val BOLD = FontWeight.Bold
    val SEMI_BOLD = FontWeight.SemiBold
}
