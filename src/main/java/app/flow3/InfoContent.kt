/*
 * Builds the Compose bodies of the info and contacts screens and the page layout they share. When
 * invoked, each content class runs ConfiguredPage inside invokeComposable. It passes a title from
 * the launching intent's TITOLO extra, a logo URL read through AppSettings, and a list of texts
 * from numbered preferences. ConfiguredPage then draws one scrolling column and skips a blank
 * title, a blank logo URL and any blank text.
 */
package app.flow3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable
import app.config2.AppSettings
import app.ui2.localColors
import coil.compose.AsyncImage
import it.nbf.galvebex.R

/** Body of the info (credits) screen: title, logo, the configured descriptions and the app's two info texts. */
class InfoContent(private val activity: BaseActivity, private val kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * orEmpty turns a missing extra into "", so both a null and a blank TITOLO fall back to the
     * ui_info string.
     */
    override fun invoke(composer: Composer, changed: Int) = invokeComposable({
        // Text order is pref_infodescr1 to pref_infodescr3, then the two bundled info texts. With
        // only pref_infodescr2 set, the page shows that one line followed by the two info texts.
        ConfiguredPage(
            activity.intent.getStringExtra("TITOLO").orEmpty().ifBlank { stringResource(R.string.ui_info) },
            AppSettings.readSetting(AppSettings.infoLogo),
            (1..3).map { AppSettings.getPref("pref_infodescr$it") } + listOf(stringResource(R.string.info_text1), stringResource(R.string.info_text2))
        )
    }, composer)
}

/** Body of the contacts screen: title, logo and the configured contact lines. */
class ContactsContent(private val activity: BaseActivity, private val kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * There is no title fallback here, so a missing TITOLO extra gives "" and the page draws no
     * title.
     */
    override fun invoke(composer: Composer, changed: Int) = invokeComposable({
        ConfiguredPage(
            activity.intent.getStringExtra("TITOLO").orEmpty(),
            AppSettings.readSetting(AppSettings.contactsLogo),
            (1..4).map { AppSettings.getPref("pref_contactsdescr$it") }
        )
    }, composer)
}

/** A scrolling page of a title, an optional logo image and the non-blank texts. */
@Composable
internal fun ConfiguredPage(title: String, logoUrl: String, texts: List<String>) {
    val colors = localColors.current
    // The background comes before verticalScroll so it fills the whole viewport. The padding comes
    // after it, so it pads the scrolled content.
    Column(Modifier.fillMaxSize().background(colors.bodyBg).verticalScroll(rememberScrollState()).padding(16.dp)) {
        if (title.isNotBlank()) Text(title, style = MaterialTheme.typography.titleLarge, color = colors.bodyText)
        if (logoUrl.isNotBlank()) AsyncImage(logoUrl, null, Modifier.fillMaxWidth().padding(vertical = 16.dp))
        // Filtering out blank texts means unset preferences leave no empty gaps in the column.
        texts.filter { it.isNotBlank() }.forEach { Text(it, Modifier.padding(vertical = 4.dp), color = colors.bodyText) }
    }
}
