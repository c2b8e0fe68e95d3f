package it.nbf.galvebex.view.booking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.api.SettingsViewModel
import app.flow3.ActionFunctionReference
import app.scan.PrimaryButton
import it.nbf.galvebex.R

/** The booking form's send button, below its fields: checks the filled rows and sends them (BOOKINGREQUEST: keys, values, form id), else shows what is missing (ActionFunctionReference 12). */
@Composable
fun BookingFormContent(viewModel: SettingsViewModel) {
    val send = remember(viewModel) { ActionFunctionReference(0, viewModel, SettingsViewModel::class.java, "sendForm", "sendForm()V", 0, 12) }
    PrimaryButton(text = stringResource(R.string.confirm), modifier = Modifier.fillMaxWidth().padding(16.dp), onClick = { send() })
}
