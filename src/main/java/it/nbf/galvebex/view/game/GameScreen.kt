package it.nbf.galvebex.view.game

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.game.GameParams
import app.ui2.IconTextButton
import app.ui2.showTitledSection
import it.nbf.galvebex.R

/**
 * The game screen: header with the game's title; before a play the game's texts, its optional link
 * (video, else image url) and the code form (CONCORSOGIOCA through the view model's submit), with
 * the validation message, and the camera button that reads a code into the form; once played, the outcome with a button to play a further code.
 */
@Composable
fun GameScreen(params: GameParams, activity: GameActivity) {
    val viewModel = activity.viewModel
    val link = params.videoUrl.ifBlank { params.imageUrl }
    val playLabel = stringResource(R.string.confirm)
    Column(Modifier.fillMaxSize()) {
        showTitledSection(params.title, onBack = activity.backAction)
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
            val outcome = viewModel.couponCode.value
            if (outcome.isNotBlank()) {
                activity.GameContent(
                    title = outcome,
                    buttonText = playLabel,
                    showButton = viewModel.inputCode.value.isNotBlank(),
                    onButtonClick = viewModel::submit,
                )
            } else {
                activity.GameDetails(
                    showLink = link.isNotBlank(),
                    title = params.description,
                    linkText = params.subtitle.ifBlank { link },
                    onLinkClick = { activity.openUrl(link) },
                    showForm = true,
                    note = params.footer,
                    value = viewModel.inputCode.value,
                    label = params.hint,
                    buttonText = playLabel,
                    onValueChange = viewModel::setInputCode,
                    onSubmit = viewModel::submit,
                )
                // The code can be read with the camera as well: it lands in the code field.
                val scope = rememberCoroutineScope()
                IconTextButton(stringResource(R.string.game_scan_code), R.drawable.ic_qrcode, Modifier.padding(vertical = 10.dp), null) {
                    v7.a_2(activity, 2, scope)()
                }
            }
            val error = viewModel.errorMessage.value
            if (error.isNotBlank()) Text(error, Modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.error)
        }
    }
}
