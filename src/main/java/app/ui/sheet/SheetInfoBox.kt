package app.ui.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.forms.ColorPalette
import app.ui.model.SheetInfo

/** The recap rows of a confirmation sheet: each label in bold with its value beside it. */
@Composable
fun SheetInfoBox(info: SheetInfo, modifier: Modifier, colors: ColorPalette) {
    Column(modifier.fillMaxWidth()) {
        for ((label, value) in info.rows) {
            Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                Text("$label: ", color = colors.bodyText, fontWeight = FontWeight.Bold)
                Text(value, color = colors.bodyText)
            }
        }
    }
}
