/*
 * Reads the reward parameters when the activity is created and draws a fixed titled header above a
 * scrolling detail body. The header's back button closes the screen. The body is drawn only when
 * the parameters carry a reward: its image, name, points and long text, and a request button whose
 * tap hands that reward to a handler built from the same parameters. prizeDetail lets callers that
 * pass a Composer draw the same body, with its arguments cast back to their types.
 */
package it.nbf.galvebex.view.premi

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.booking.item.PremioData
import app.coroutine.ActivityActionHandler
import app.flow3.BaseActivity
import app.forms.ColorPalette
import app.ui2.ProductImage
import app.ui2.localColors
import app.ui2.showTitledSection
import it.nbf.galvebex.R
import params.PremioParamReader

/** A reward's detail page (type "03"): image, name, points and description; the button goes on to the request pages (ActivityActionHandler 2). */
class PremioDetailActivity : BaseActivity(showHeader = true) {


    /** Closes the screen. */
    val onClose: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole parameter object is kept, not only its reward, because the request handler is
        // built from it.
        val book = PremioParamReader.read(this)
        val details = book.premio
        setComposeContent {
            Column(Modifier.fillMaxSize()) {
                // With no reward the title is empty, and the back button still closes the screen.
                showTitledSection(details?.desc.orEmpty(), onBack = ::finish)
                // weight(1f) gives the body the height left below the header so it can scroll. A
                // null palette makes the body use the current local colors.
                if (details != null) PrizeDetail(details, Modifier.weight(1f).padding(16.dp), null, ActivityActionHandler(book, 2, this@PremioDetailActivity))
            }
        }
    }

    /** Compiled-style entry to the detail body: draws [PrizeDetail] with the given Composer. */
    @Suppress("UNCHECKED_CAST")
    fun prizeDetail(detail: Any?, modifier: Modifier, colors: ColorPalette?, onItem: Function1<*, *>, composer: Composer, changed: Int) =
        invokeComposable({ PrizeDetail(detail as PremioData, modifier, colors, onItem as (PremioData) -> Any?) }, composer)

    /** The reward's image, name, points and description, and its request button when it can be requested. */
    @Composable
    private fun PrizeDetail(detail: PremioData, modifier: Modifier, colors: ColorPalette?, onItem: (PremioData) -> Any?) =
        Column(modifier.verticalScroll(rememberScrollState())) {
            // Blank fields are skipped instead of leaving empty rows. Only the image gets a fixed
            // height, 200dp.
            if (detail.imageURI.isNotBlank()) ProductImage(detail.imageURI, Modifier.fillMaxWidth().height(200.dp))
            Text(detail.desc, fontWeight = FontWeight.Bold)
            // The passed palette wins. From onCreate it is null, so the local palette's body text
            // color is used.
            if (detail.points.isNotBlank()) Text(detail.points, color = (colors ?: localColors.current).bodyText)
            if (detail.fullDesc.isNotBlank()) Text(detail.fullDesc)
            // The handler gets the same reward this body shows, and its return value is ignored.
            if (detail.canBeRequested) Button({ onItem(detail) }, Modifier.fillMaxWidth().padding(top = 16.dp)) { Text(stringResource(R.string.confirm)) }
        }
}
