/*
 * Lists the notes of a premio as selectable items. The PremioParam comes from PremioParamReader,
 * and its premio data must be present. The notes string is split on '|' into one SelectItemData
 * per piece, and the resulting ItemListState goes to PremioNoteListScreen. A header text derived
 * from the zip code is passed along with it.
 */
package it.nbf.galvebex.view.premi

import android.os.Bundle
import app.flow2.Logger
import app.flow2.simpleClassName
import app.forms.ItemListState
import it.nbf.galvebex.R
import app.flow3.BaseActivity
import app.booking.item.PremioData
import app.booking.item.SelectItemData
import params.PremioParamReader
import app.premi.PremioParam

class PremioNoteListActivity : BaseActivity(showHeader = true) {
    /** The header's close button: leaves the note list. */
    val headerAction: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val book: PremioParam = PremioParamReader.read(this)
        val details: PremioData? = book.premio
        if (details == null) {
            Logger.logAndRethrow(
                IllegalStateException("PremioData cannot be null"),
                simpleClassName(this)
            )
        }
        // The zip code follows the same fallback as the note screen: "" becomes the clear string,
        // and a null or blank result becomes the confirm string.
        var region: String? = book.zipCode
        if (region == "") region = resources.getString(R.string.clear)
        if (region == null || region.isBlank()) {
            region = getString(R.string.confirm)
        }
        val state: ItemListState = ItemListState()
        val delimiters = charArrayOf('|')
        // Kotlin's split returns at least one element, so empty notes give one empty item, and
        // "a||b" gives "a", "" and "b".
        val tokens: List<String> = details.notes.split(*delimiters)
        if (!tokens.isEmpty()) {
            val data: MutableList<SelectItemData> =
                ArrayList<SelectItemData>(tokens.size)
            for (token in tokens) {
                data.add(SelectItemData(token))
            }
            // The items are stored in the state before setComposeContent runs, so the screen
            // receives the full list from the start.
            state.items.value = data
            setComposeContent {
                PremioNoteListScreen(
                    region,
                    this@PremioNoteListActivity,
                    details,
                    book,
                    state
                )
            }
        }
    }
} // END CLASS
