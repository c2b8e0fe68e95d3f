package it.nbf.galvebex.view.pdv

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.content.IntentCompat
import androidx.core.net.toUri
import app.api.ValidationViewModel
import app.booking.item.PdvData
import app.flow3.BaseComposeActivity
import app.forms.ContactRecord
import app.pdv.compose.ListParams
import app.pdv.compose.ScreenContentLambda

/** Point-of-sale detail screen: shows the PdvData passed as PDV_EVENTOITEM with its actions. */
class PdvDetailActivity : BaseComposeActivity(true) {

    override val viewModel: ValidationViewModel by viewModels()

    /** The menu entry this screen was opened from, when it was opened from the menu. */
    val summary: ContactRecord? by lazy { IntentCompat.getParcelableExtra(intent, "PARAM_MENUITEM", ContactRecord::class.java) }

    /** Closes the screen (the top bar's close button when there is no back button). */
    val closeAction: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backAction = { finish() }
        val params = IntentCompat.getParcelableExtra(intent, "PDV_PARAM", ListParams::class.java)
            ?: summary?.let { ListParams(it, this) }
        viewModel.formParams = params
        viewModel.rebuildMessages(IntentCompat.getParcelableExtra(intent, "PDV_EVENTOITEM", PdvData::class.java))
        // Opened from another screen (list, map, category) it shows back; opened from the menu, close.
        val openedFromScreen = intent.hasExtra("PDV_PARAM")
        setScreenContent(composableLambdaInstance(-1214720406, true, ScreenContentLambda(this, openedFromScreen, 0)) as @Composable () -> Unit)
    }

    /** Opens the dialer with [tel] filled in. */
    fun dialNumber(tel: String) {
        startActivity(Intent(Intent.ACTION_DIAL, "tel:$tel".toUri()))
    }

    /** Opens a mail app with [email] as the recipient. */
    fun sendEmail(email: String) {
        startActivity(Intent(Intent.ACTION_SENDTO, "mailto:$email".toUri()))
    }

    companion object {
        /** Compose stability flag of this class, read by the compiled-style callers. */
        @JvmField
        val DEFAULT_DETAIL_STATE: Int = 0
    }
}
