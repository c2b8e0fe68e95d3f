/*
 * Shows the summary screen for the PremioParam read by PremioParamReader, whose premio data must
 * be present, under a title taken from resources.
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

class PremioRiepilogoActivity : BaseActivity(true) {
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
        // The title does not depend on the param: it is the guide string, or the confirm string
        // when guide is blank.
        var optionalTitle: String = resources.getString(R.string.guide)
        if (optionalTitle.isBlank()) {
            optionalTitle = getString(R.string.confirm)
        }
        setComposeContent {
            PremioRiepilogoScreen(this@PremioRiepilogoActivity, optionalTitle, details, book)
        }
    }
} // END CLASS
