/*
 * Dispatches clicks from several screens to one of four actions chosen by branch, with the untyped
 * first, second and third fields cast to whatever that action needs. Branch 0 refreshes the order
 * button on OrderListActivity, and branch 1 reports the adapter's selected variant to a callback.
 * Branch 2 checks a phone number and continues the reward flow, and any other branch checks a PIN
 * and opens the card summary screen. The caller must store matching types in the matching slots,
 * or the casts in onClick throw ClassCastException.
 */
package app.order.ui

import it.nbf.galvebex.R
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import it.nbf.galvebex.view.cardadd.CardAddActivity
import it.nbf.galvebex.view.cardadd.RiepilogoCardAddActivity
import it.nbf.galvebex.view.order.OrderListActivity
import it.nbf.galvebex.view.premi.PremioIndirizzoActivity
import it.nbf.galvebex.view.premi.PremioNotaActivity
import it.nbf.galvebex.view.premi.PremioRiepilogoActivity
import app.premi.PremioParam
import app.ui.bindings.ConstraintBinding
import app.ui.bindings.ImageRootBinding
import app.order.model.OrderSection

/** Click listener shared by several screens; [branch] selects which action runs. */
class ClickListener(
    val second: Any?,
    val first: Any?,
    val third: Any?,
    val branch: Int
) : View.OnClickListener {
    /**
     * The primary constructor takes (second, first, third, branch), so this maps the callback to
     * first, the adapter to second and the completion lambda to third, always with branch 1.
     */
    constructor(
        first: (OrderSection) -> Unit,
        second: OrderItemAdapter,
        third: () -> Unit
    ) : this(second, first, third, 1)

    /**
     * Each branch casts its fields at click time, so a wrong slot type fails only when the view is
     * tapped.
     */
    override fun onClick(view: View?) {
        when (branch) {
            0 -> {
                val binding = first as ConstraintBinding
                val activity = third as OrderListActivity
                OrderListActivity.updateOrderButton(
                    second as OrderItemAdapter,
                    binding,
                    activity
                )
            }
            // The variant callback runs before onDone, so whatever onDone does, such as closing a
            // picker, happens after the selection has been delivered.
            1 -> {
                val adapter = second as OrderItemAdapter
                val onVariantSelected = first as Function1<OrderSection, Unit>
                val onDone = third as Function0<Unit>
                val selectedVariant = adapter.selectedVariant
                onVariantSelected.invoke(selectedVariant)
                onDone.invoke()
            }
            2 -> {
                val binding = second as ImageRootBinding
                val activity = third as PremioNotaActivity
                val phone = (binding.contentView as EditText).text.toString()
                // The range only bounds the upper end, because a length is never negative.
                // "12345678901234567" (17 characters) takes the else path and shows the too-long
                // error instead of navigating.
                if (phone.length in 0..16) {
                    // The phone is written into the same PremioParam instance that is then put
                    // into the intent under "PREMI_PARAM".
                    val param = (first as PremioParam).apply { this.phone = phone }
                    activity.startActivity(
                        Intent(
                            activity,
                            if (param.isEnabled) PremioIndirizzoActivity::class.java else PremioRiepilogoActivity::class.java
                        ).putExtra("PREMI_PARAM", param)
                    )
                } else {
                    (binding.labelView as TextView).text =
                        activity.resources.getString(R.string.error_text_too_long)
                }
            }
            else -> {
                val activity = second as CardAddActivity
                // Any failure while hiding the soft keyboard is ignored, so the PIN check below
                // still runs.
                try {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                } catch (e: Exception) { }
                val pinField = first as EditText
                // The blank check uses the trimmed text, but the length check uses the raw text.
                // "12345" passes, while "1234" fails and the dialog stays open with nothing else
                // happening.
                if (pinField.text.toString().trim().isNotEmpty() && pinField.text.toString().length >= 5) {
                    val dialog = third as AlertDialog
                    dialog.dismiss()
                    // The title, PARAM04 and TIPOCARDADD extras are copied from the intent that
                    // opened CardAddActivity, and the card code is read from its o_txtCodiceCard
                    // field.
                    val riepilogo = Intent(activity, RiepilogoCardAddActivity::class.java)
                    riepilogo.putExtra("TITOLO", activity.intent.getStringExtra("TITOLO"))
                    riepilogo.putExtra("PARAM04", activity.intent.getStringExtra("PARAM04"))
                    riepilogo.putExtra("CODICECARD", activity.o_txtCodiceCard.text.toString())
                    riepilogo.putExtra("CARDBARCODE", "N")
                    riepilogo.putExtra("PINCARD", pinField.text.toString())
                    riepilogo.putExtra("TIPOCARDADD", activity.intent.getStringExtra("TIPOCARDADD"))
                    activity.startActivity(riepilogo)
                }
            }
        }
    }
}
