/*
 * Shows the note screen for the PremioParam read by PremioParamReader and stops if the param has
 * no premio data. A header text is worked out from the param's city, and the param, its premio
 * data and that header are handed to PremioNotaScreen.
 */
package it.nbf.galvebex.view.premi

import android.os.Bundle
import app.flow2.Logger
import app.flow2.simpleClassName
import it.nbf.galvebex.R
import app.flow3.BaseActivity
import app.booking.item.PremioData
import params.PremioParamReader
import app.premi.PremioParam

class PremioNotaActivity : BaseActivity(showHeader = true) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val book: PremioParam = PremioParamReader.read(this)
        val details: PremioData? = book.premio
        // Execution does not continue past the logAndRethrow call when details is null.
        if (details == null) {
            Logger.logAndRethrow(
                IllegalStateException("PremioData cannot be null"),
                simpleClassName(this)
            )
        }
        var region: String? = book.city
        if (region == "") region = resources.getString(R.string.clear)
        // For example, a city of " " passes the check above but is blank here, so the confirm
        // string is used.
        if (region == null || region.isBlank()) {
            region = getString(R.string.confirm)
        }
        setComposeContent {
            PremioNotaScreen(this@PremioNotaActivity, region, details, book)
        }
    }
}
