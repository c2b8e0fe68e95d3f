/*
 * Shows a titled form whose confirm button opens a confirmation dialog, and only accepting that
 * dialog calls onConfirm. Whether the dialog shows is kept in local remembered state. The system
 * back gesture and the header's back click share one lambda that calls viewModel.stepBack(). A
 * blank title or message falls back to a string resource.
 */
package app.scan

import it.nbf.galvebex.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.api.OrderViewModel
import app.compose.ui.ClientFormContent
import app.flow3.ImagePicker
import app.ui2.CardsCalls
import app.compose.ui.ConfirmationDialog

@Composable
fun FormScreen(
    formManager: ImagePicker,
    viewModel: OrderViewModel,
    title: String,
    confirmDialogTitle: String,
    confirmDialogMessage: String,
    onConfirm: () -> Unit
) {
    // Because this uses remember and not rememberSaveable, an open dialog is lost when the screen
    // is recreated, for example on rotation.
    var showDialog by remember { mutableStateOf(false) }
    
    // Passing this one lambda to both BackHandler and the header keeps the two back paths
    // identical.
    val localOnBack: () -> Unit = { viewModel.stepBack() }
    BackHandler(onBack = localOnBack)
    
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        CardsCalls.showTitledSection(
            title = title.ifBlank { stringResource(R.string.form_title) },
            onBackClick = localOnBack
        )
        ClientFormContent(
            manager = formManager,
            state = viewModel.refundQueue,
            modifier = Modifier.fillMaxWidth(),
            labelWeight = 0.5f,
            maxLines = 6,
        ){
            PrimaryButton(text = stringResource(R.string.confirm), modifier = Modifier.fillMaxWidth(), onClick = { showDialog = true })
        }
    }
    
    if (showDialog) {
        ConfirmationDialog(
            message = confirmDialogMessage.ifBlank { 
                if (confirmDialogTitle.isBlank()) stringResource(R.string.confirm_dialog_message) else ""
            },
            onConfirm = {
                showDialog = false
                onConfirm()
            },
            onDismiss = { showDialog = false },
            onCancel = { showDialog = false },
            title = confirmDialogTitle
        )
    }
}
