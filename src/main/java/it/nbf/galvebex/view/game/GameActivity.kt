/*
 * Shows a game screen where the user enters or scans a code and then plays. onCreate builds
 * GameParams and a GameItem from the menu item and stores both on the view model. It turns on
 * auto-load when the mode is "AUTO", calls loadGame and then sets the screen content. GameContent
 * shows a centred title with an optional button. GameDetails shows a title, an optional link, a
 * note, and an optional form with a clearable single-line field and a submit button. PlayedContent
 * and GameInputContent adapt these for callers that pass an explicit Composer, using Modifier and
 * the current palette when those arguments are null.
 */
package it.nbf.galvebex.view.game

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow3.BaseComposeActivity
import app.game.GameParams
import app.game.GameItem
import app.forms.ColorPalette
import app.forms.Screen
import ui.AppTextField
import ui.ClearButton
import app.ui2.IconTextButton
import app.ui2.localColors
import app.scan.PrimaryButton
import app.api.CouponViewModel
import widgets.optionalContent
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import it.nbf.galvebex.R

class GameActivity : BaseComposeActivity(true) {

    private val gameViewModel: CouponViewModel by viewModels()

    /**
     * Returns the instance created by viewModels(), so the base class and onCreate write to and
     * read from one activity-scoped CouponViewModel.
     */
    override val viewModel: CouponViewModel get() {
        return gameViewModel
    }

    @Composable
    fun GameContent(
        modifier: Modifier = Modifier,
        colors: ColorPalette = localColors.current,
        title: String,
        buttonText: String,
        showButton: Boolean,
        onButtonClick: () -> Unit
    ) {
        Column(modifier = modifier) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                color = colors.bodyText,
                fontSize = 17.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // When showButton is false the button is left out entirely, not shown disabled.
            if (showButton) {
                PrimaryButton(
                    text = buttonText,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    icon = R.drawable.ic_chevron_right,
                    onClick = onButtonClick
                )
            }
        }
    }

    @Composable
    fun GameDetails(
        modifier: Modifier = Modifier,
        colors: ColorPalette = localColors.current,
        showLink: Boolean,
        title: String,
        linkText: String,
        onLinkClick: () -> Unit,
        showForm: Boolean,
        note: String,
        value: String,
        label: String,
        buttonText: String,
        onValueChange: (String) -> Unit,
        onSubmit: () -> Unit
    ) {
        Column(modifier = modifier) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                color = colors.bodyText,
                fontSize = 15.sp
            )
            if (showLink) {
                IconTextButton(linkText, R.drawable.ic_link, Modifier.padding(vertical = 10.dp), null, onLinkClick)
            }
            // A note that is empty or only whitespace produces no Text at all, so it adds no extra
            // vertical space.
            if (!note.isBlank()) {
                Text(
                    text = note,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    color = colors.bodyText,
                    fontSize = 15.sp
                )
            }
            if (showForm) {
                // The focus flag is remembered only while the form is composed; when showForm
                // turns false it is discarded, and it starts again as unfocused.
                var isFocused by remember { mutableStateOf(false) }
                val textStyle = MaterialTheme.typography.bodyLarge
                // The trailing icon is shown only while the field is focused and not blank
                val trailingIcon = optionalContent(!isFocused || value.isBlank()) {
                    // Clearing sends "" through onValueChange, so the caller's state stays the
                    // single owner of the text and the submit button becomes disabled.
                    ClearButton(onClick = { onValueChange("") })
                }
                AppTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { isFocused = it.isFocused }
                        .padding(top = 10.dp),
                    textStyle = textStyle,
                    label = { Text(text = label) },
                    trailingIcon = trailingIcon,
                    singleLine = true
                )
                Spacer(modifier = Modifier.height(20.dp))
                PrimaryButton(
                    text = buttonText,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    icon = R.drawable.ic_chevron_right,
                    enabled = !value.isBlank(),
                    onClick = onSubmit
                )
            }
        }
    }

    /** Compiled-style entry (explicit Composer) of [GameContent] after a play: the result, and the play button with [buttonText] while [buttonEnabled]. */
    fun PlayedContent(
        modifier: Modifier?,
        colors: ColorPalette?,
        result: String,
        buttonText: String,
        buttonEnabled: Boolean,
        onPlay: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        invokeComposable({
            // The arguments map by position: result becomes the title and buttonEnabled becomes
            // showButton, so false hides the play button instead of greying it out.
            GameContent(modifier ?: Modifier, colors ?: localColors.current, result, buttonText, buttonEnabled, onPlay)
        }, composer)
    }

    /** Compiled-style entry (explicit Composer) of the game's input: header and subtitle lines, then [GameDetails] with the description, the scan button ([info]), the hint, the code field and the play button, then the message. */
    fun GameInputContent(
        modifier: Modifier?,
        colors: ColorPalette?,
        header: String,
        subtitle: String,
        description: String,
        onScan: () -> Any?,
        info: String,
        hint: String,
        value: String,
        label: String,
        message: String,
        onValueChange: (String) -> Unit,
        onPlay: () -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        invokeComposable({
            // When colors is null, the palette is read from localColors inside the composition,
            // which is where the current value is available.
            val palette = colors ?: localColors.current
            Column(modifier ?: Modifier) {
                // Each of the two lines is skipped if blank. For example, header "Win" with an
                // empty subtitle draws one centred line.
                for (line in listOf(header, subtitle)) {
                    if (line.isNotBlank()) Text(line, Modifier.fillMaxWidth().padding(vertical = 4.dp), color = palette.bodyText, textAlign = TextAlign.Center)
                }
                // info serves both as the show-link switch and as the link text, description
                // becomes the title and hint the note, and the form is always shown. The lambda
                // wraps onScan so that its Any? result is discarded.
                GameDetails(Modifier, palette, info.isNotBlank(), description, info, { onScan() }, true, hint, value, label,
                    stringResource(R.string.confirm), onValueChange, onPlay)
                // A non-blank message is drawn in the Material theme's error colour below the
                // form.
                if (message.isNotBlank()) Text(message, Modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.error)
            }
        }, composer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = extractMenuItem()
        val params = GameParams(theme)
        val session = GameItem(theme)
        // Reads the getter once, so the following assignments and loadGame all use the same view
        // model.
        val viewModel = viewModel
        viewModel.gameParams = params
        viewModel.gameSession = session
        // Auto-load is enabled only for the exact mode string "AUTO"; any other value, including
        // different case, leaves it false.
        viewModel.canAutoLoad.value = params.mode == "AUTO"
        // Params and session are assigned first, so they are already set on the view model that
        // loadGame receives, before the screen content is set.
        loadGame(viewModel)
        setScreenContent(Screen.Game, {}) {
            GameScreen(params = params, activity = this@GameActivity)
        }
    }
}
