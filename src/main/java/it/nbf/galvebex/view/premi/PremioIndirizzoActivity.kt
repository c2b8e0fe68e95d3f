package it.nbf.galvebex.view.premi

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.booking.item.FormElementData
import app.config2.AppSettings
import app.coroutine.ActionInvoker
import app.flow3.BaseActivity
import app.forms.ItemListState
import app.premi.PremioParam
import app.premi.ScreenContent
import app.ui2.showTitledSection
import it.nbf.galvebex.R
import params.PremioParamReader
import Y4.ClientFormScreen

/** Reward delivery-address screen: the address rows, filled from the client's profile; its confirm validates them and opens the summary. */
class PremioIndirizzoActivity : BaseActivity(true) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val book: PremioParam = PremioParamReader.read(this)
        val rows = addressRows()
        val state = ItemListState(rows)
        setComposeContent {
            Column(Modifier.fillMaxSize()) {
                showTitledSection(getString(R.string.premio_indirizzo_title), onBack = ::finish)
                Box(Modifier.weight(1f)) { ClientFormScreen(getAppTheme(), state) {} }
                // The confirm button (premi ScreenContent 0) shows under the rows while the form has any.
                ScreenContent(rows, book, this@PremioIndirizzoActivity, 0)(currentComposer, 0)
            }
        }
    }

    /** The address rows (the DOMICILIO_* codes ActionInvoker 2 reads), the client's own address filled in. */
    private fun addressRows(): List<FormElementData> {
        fun row(code: String, label: Int, pref: String, required: Boolean, subType: String = "") = getString(label).let {
            FormElementData(code = code, title = it, value = AppSettings.getPrefOrDefault(pref, ""), type = "INPUT",
                subType = subType, isRequired = required, placeholder = it, name = it)
        }
        return listOf(
            row("DOMICILIO_DESTINATARIO_KEY", R.string.label_destinatario, "pref_clientedescr", true),
            row("DOMICILIO_PRESSO_KEY", R.string.label_presso, "", false),
            row("DOMICILIO_INDIRIZZO_KEY", R.string.label_indirizzo, "pref_clienteindirizzo", true),
            row("DOMICILIO_CAP_KEY", R.string.label_cap, "pref_clientecap", true),
            row("DOMICILIO_CITTA_KEY", R.string.label_citta, "pref_clientecitta", true),
            row("DOMICILIO_PROV_KEY", R.string.label_provincia, "pref_clienteprov", true),
            row("DOMICILIO_NAZIONE_KEY", R.string.label_nazione, "pref_clientenazione", false),
            row("DOMICILIO_TEL_KEY", R.string.label_tel, "pref_clientecell", false),
            row("DOMICILIO_NOTE_KEY", R.string.label_note, "", false, "TEXTAREA"),
            row("DOMICILIO_EMAIL_KEY", R.string.label_email, "pref_clientemail", false),
        )
    }

    /** Checks [addressForm] (the form rows), fills the address fields of [premioParam] and opens PremioRiepilogoActivity. */
    fun confirmAddress(addressForm: Any, premioParam: PremioParam) {
        ActionInvoker(addressForm, premioParam, this, 2).invoke()
    }
}
