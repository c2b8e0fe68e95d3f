package app.ui.header

import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.bindings.FrameLayoutBinding
import app.ui2.localColors

/** Shows a back button in the header's leading slot; a tap runs [action]. */
fun setBackAction(header: FrameLayoutBinding, action: () -> Unit) = setHeaderButton(header, Icons.AutoMirrored.Filled.ArrowBack, action)

/** Shows a close button in the header's leading slot; a tap runs [action]. */
fun setCloseAction(header: FrameLayoutBinding, action: () -> Unit) = setHeaderButton(header, Icons.Filled.Close, action)

private fun setHeaderButton(header: FrameLayoutBinding, icon: ImageVector, action: () -> Unit) {
    header.secondaryCompose.visibility = View.VISIBLE
    header.secondaryCompose.setContent {
        IconButton(onClick = action) { Icon(icon, contentDescription = null, tint = localColors.current.headerBackButton) }
    }
}
