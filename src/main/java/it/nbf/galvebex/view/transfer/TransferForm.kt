package it.nbf.galvebex.view.transfer

import I7.TransferFormLabels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.api.ScanViewModel
import app.coroutine.ActionInvoker
import app.scan.PrimaryButton
import it.nbf.galvebex.R

/** The transfer form's send button, below its fields: checks the filled rows, then confirms or sends them (ActionInvoker 5). */
@Composable
fun TransferForm(viewModel: ScanViewModel, labels: TransferFormLabels, activity: TransferFormActivity) {
    val send = remember(viewModel, labels, activity) { ActionInvoker(viewModel, labels, activity, 5) }
    PrimaryButton(text = stringResource(R.string.confirm), modifier = Modifier.fillMaxWidth().padding(16.dp), onClick = { send() })
}
