package it.nbf.galvebex.view.pdv

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import app.api.ContactViewModel
import app.coroutine.ActionDispatcher
import app.forms.FilterState
import app.ui2.Filter
import app.flow3.BaseComposeActivity
import app.forms.ScreenType
import app.pdv.compose.ListParams
import app.pdv.compose.ListScreenContent

/** Point-of-sale list: a menu screen, or opened from a category with PDV_PARAM (then with back). */
class PdvListActivity : BaseComposeActivity(true) {

    override val viewModel: ContactViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backAction = { finish() }
        val fromCategory = IntentCompat.getParcelableExtra(intent, "PDV_PARAM", ListParams::class.java)
        val params = fromCategory ?: ListParams(extractMenuItem(), this)
        // A category's list asks for that category's points of sale (v10); "nearby" reads the position through the helper.
        viewModel.lastCode = fromCategory?.subtitle
        viewModel.locationHelper = locationManager
        // The category chips come from the params; selecting one (the first at once) sends the list request.
        val labels = params.categoryLabels.orEmpty()
        val filters = params.categoryCodes.orEmpty().mapIndexed { i, code -> Filter(code, labels.getOrElse(i) { "" }) }
        val onFilterSelected = ActionDispatcher(8, viewModel)
        FilterState.update(viewModel.healthFlow, filters) { onFilterSelected(it) }
        setScreenContent(ScreenType.PDVList) { ListScreenContent(params, this, fromCategory != null, 0)() }
    }

    companion object {
        /** Compose stability flag of this class, read by the compiled-style callers. */
        @JvmField
        val DEFAULT_LIST_STATE: Int = 0
    }
}
