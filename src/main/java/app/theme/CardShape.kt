package app.theme

import androidx.compose.material3.ShapeDefaults
import androidx.compose.ui.graphics.Shape

/** Shape of the app's cards: material3's medium shape (that of its cards). */
val CardShape: Shape = ShapeDefaults.Medium
