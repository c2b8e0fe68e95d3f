/*
 * Shows the premio list for a PremioParam taken from the intent extra "PREMI_PARAM". When that
 * extra is absent, the param is built instead from the pipe-separated fields of the launching menu
 * item. The param then drives the rest of the screen: its tags and options become the filter list,
 * and its region becomes both the view model title and the isNBF flag. The filter state on the
 * view model is filled in and wired before setupSwipeableContent hands the param to
 * PremioListScreen.
 */
package it.nbf.galvebex.view.premi

import android.os.Bundle
import androidx.activity.viewModels
import app.flow2.Logger
import androidx.core.content.IntentCompat
import app.forms.ContactRecord
import app.forms.Screen
import it.nbf.galvebex.R
import app.flow3.BaseComposeActivity
import app.premi.PremioParam
import app.ui2.Filter
import common.zipToPairs
import app.scan.ScanUtils
import app.api.DeckTitleViewModel
import app.coroutine.ActionDispatcher

class PremioListActivity :
    BaseComposeActivity(showHeader = true) {
    override val viewModel: DeckTitleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent
        var book: PremioParam? = IntentCompat.getParcelableExtra(extras, "PREMI_PARAM", PremioParam::class.java)
        if (book == null) {
            // No parameter in the intent: build it from the menu item
            val item: ContactRecord = extractMenuItem()
            // Every string field starts blank and both arrays start empty, so any field the
            // parsing below does not reach keeps that blank value, including every field when the
            // first split throws.
            book = PremioParam()
            book.code = ""
            book.tags = arrayOf<String>()
            book.options = arrayOf<String>()
            book.name = ""
            book.surname = ""
            book.date = ""
            book.phone = ""
            book.email = ""
            book.fax = ""
            book.details = ""
            book.region = ""
            book.deliveryType = ""
            book.notes = ""
            book.street = ""
            book.city = ""
            book.province = ""
            book.zipCode = ""
            book.noteText = ""
            book.addressLabel = ""
            book.country = ""
            book.district = ""
            book.building = ""
            book.premioId = ""
            book.extra = ""
            book.reference = ""
            try {
                book.birthPlace = item.url
                // Fields 1 to 8 are read. If the array has fewer than nine entries, a get throws
                // and the catch below logs it, while the fields assigned before that point keep
                // their parsed values.
                val details: Array<String> =
                    ScanUtils.splitPadded(9, item.address, "\\|")

                book.date = ""
                book.city = details.get(1)
                book.province = details.get(2)
                book.zipCode = details.get(3)
                book.noteText = details.get(4)
                book.addressLabel = details.get(5)
                val country: String = book.addressLabel
                book.district = getString(R.string.premio)
                book.building = getString(R.string.save)
                book.street = details.get(6)
                book.premioId = details.get(7)
                book.name = details.get(8)
                // A blank name falls back to the save string followed by a colon.
                if (book.name == "") book.name = (
                    getString(R.string.save) + ":"
                )
                book.country = country
                val optionsNBF: Array<String> =
                    ScanUtils.splitPadded(0, item.region, "\\|")
                book.tags = optionsNBF
                val optionsValues: Array<String> =
                    ScanUtils.splitPadded(0, item.city, "\\|")
                book.options = optionsValues
                // With no tags from the region field, one tag "03" with one empty option is used,
                // so tags and options each hold exactly one entry.
                if (optionsNBF.size == 0) {
                    book.tags = arrayOf("03")
                    book.options = arrayOf("")
                }

                // The first entry is the code checked below and the second is the selection flag;
                // fewer than two entries throws into the catch.
                val typeParts: Array<String> =
                    ScanUtils.splitPadded(2, item.postalCode, "\\|")
                val gelextra: String = typeParts[0]
                var location: String
                // Only the known codes are kept, anything else falls back to "03"
                location =
                    when ( gelextra ) {
                        "01" -> {
                            gelextra
                        }

                        "02" -> {
                            gelextra
                        }

                        "03" -> {
                            gelextra
                        }

                        else -> {
                            "03"
                        }
                    }
                // For example, "02" stays "02", while "" or "07" becomes "03".
                book.code = location
                val selectedFlag: String = typeParts[1]

                // Only an exact "N" clears the flag; "", "n" and "S" all leave it selected.
                book.isSelected = selectedFlag != "N"
                book.phone = ""
                book.extra = ScanUtils.formatBalance(this)
            } catch (exx: Exception) {
                // A parse failure is only logged, and the activity goes on with the partly filled
                // param.
                Logger.logError("PremiParamClass", "1-", exx)
            }
        }
        // When the param was built above, region is never assigned and stays "", so the title is
        // empty and isNBF is true.
        val reference: String = book.region
        val isNBF: Boolean = reference.isBlank()
        val filters: List<Filter> =
            zipToPairs(book.tags, book.options)
        viewModel.title = reference
        // Preselect the "01" filter, otherwise the first one
        val selected: Filter? =
            filters.firstOrNull { it.key == "01" } ?: filters.firstOrNull()
        val filterState = viewModel.pool
        filterState.filters = filters
        filterState.selectedFilter = selected
        // Each selection builds a new ActionDispatcher around the view model and invokes it with
        // the chosen filter. The handler is assigned before selectFilter below, so it is already
        // in place for the initial selection.
        filterState.onFilterSelected = { filter -> ActionDispatcher(9, viewModel)(filter) }
        // With no filters at all, Filter.EMPTY is selected rather than null.
        filterState.selectFilter(selected ?: Filter.EMPTY)
        setupSwipeableContent(
            Screen.PremioList,
            { isNBF }
        ) {
            PremioListScreen(book, this@PremioListActivity, isNBF)
        }
    }
    companion object {
        /** Compose stability flag of this class, read by the compiled-style callers. */
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }
} // END CLASS
