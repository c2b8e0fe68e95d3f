package app.flow2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.ui2.localColors

/** A section of a detail screen: full width, on the palette's table background. */
fun Modifier.sectionStyle(): Modifier = composed { fillMaxWidth().background(localColors.current.tableBg) }
