package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A text action with its icon in front (the profile screen's edit, reset, save and delete actions). */
@Composable
fun ActionText(text: String, icon: Int, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Row {
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.padding(end = 4.dp))
            Text(text)
        }
    }
}
