package app.premi

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.booking.item.PremioData
import app.booking.item.ResultMessageData
import app.flow3.BaseActivity
import app.forms.Result
import it.nbf.galvebex.view.premi.PremioEsitoActivity
import kotlinx.coroutines.launch

/**
 * The reward summary's confirm button: sends RICHIEDIPREMIO for [product] with the option picked, the free note and
 * the address (or the email) gathered in [premio], then opens the outcome screen with the answer (its card balances
 * stored); a failed request shows its message.
 */
class ReceiptClickListener(
    val product: PremioData,
    val premio: PremioParam,
    val activity: BaseActivity,
    val binding: ViewBinding,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        view?.isEnabled = false
        activity.lifecycleScope.launch {
            val address = premio.addressData.ifEmpty { premio.emailData }
            val result = activity.runWithLoading { PremioRequestCoroutine(product.idPremio, premio.selectedNote, premio.phone, address)() } as Result
            val answer = result.value as? ResultMessageData
            if (result.isSuccessful && answer != null) {
                activity.startActivity(
                    Intent(activity, PremioEsitoActivity::class.java)
                        .putExtra("PREMI_PARAM", premio)
                        .putExtra("PREMI_ESITORICHIESTA", answer)
                )
            } else {
                Toast.makeText(activity, result.message.orEmpty(), Toast.LENGTH_LONG).show()
                view?.isEnabled = true
            }
        }
    }
}
