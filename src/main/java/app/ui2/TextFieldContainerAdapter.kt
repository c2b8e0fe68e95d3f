@file:JvmName("TextFieldContainerAdapter")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui2

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import app.compose.invokeComposable

/** material3 TextFieldDefaults.Container (not in error, default indicator thicknesses), for Java callers holding a Composer. */
fun textFieldContainer(enabled: Boolean, interactionSource: InteractionSource, colors: TextFieldColors, shape: Shape, composer: Composer) =
    invokeComposable({ TextFieldDefaults.Container(enabled, false, interactionSource, colors = colors, shape = shape) }, composer)
