package it.nbf.galvebex.view

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.api.BookingLoader
import app.api.ReferenzeViewModel
import app.booking.item.ReferenzaData
import app.flow3.BaseComposeActivity
import app.flow3.ReferenzeValueGetter
import app.pdv.compose.ScreenContentLambda

/**
 * The clients referred with a card (REFERENZELIST for extra IDCARD, page by page); an entry whose leaf is
 * "0" opens the same list for that client's card. A nested list (BCLIENTE="S") has a back button, the
 * menu's list a close button.
 */
class ReferenzeActivity : BaseComposeActivity() {

    val viewModelLazy = ViewModelLazy(
        ReferenzeViewModel::class,
        { ReferenzeValueGetter(this, 1)() as ViewModelStore },
        { ReferenzeValueGetter(this, 0)() as ViewModelProvider.Factory },
        { ReferenzeValueGetter(this, 2)() as CreationExtras },
    )
    override val viewModel: ReferenzeViewModel by viewModelLazy

    val closeAction: () -> Unit = { finish() }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        backAction = { finish() }
        val model = viewModel
        if (model.query == null) {
            model.query = intent.getStringExtra("IDCARD").orEmpty()
            with(model) { itemListState.runWithCallback(true, BookingLoader(model, false, null, 4)) }
        }
        val nested = intent.getStringExtra("BCLIENTE") == "S"
        setScreenContent {
            @Suppress("UNCHECKED_CAST")
            (ScreenContentLambda(this, nested, 2) as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }

    fun onItemClick(item: ReferenzaData) {
        if (item.leaf == "0") {
            startActivity(
                Intent(this, ReferenzeActivity::class.java).putExtra("IDCARD", item.idCard)
                    .putExtra("TITOLO", item.clienteDescr).putExtra("BCLIENTE", "S")
            )
        }
    }
    companion object {
        /** Compose stability flag of this class, read by the compiled-style callers. */
        @JvmField
        val DEFAULT_STATE: Int = 0
    }
}
