/*
 * Click handler for the card-add screen, whose behaviour is fixed by the mode given at
 * construction. Mode 0 clears the code field and starts a camera scan limited to the formats read
 * from preferences. Mode 1 closes the screen. Any other mode checks the typed code against the
 * configured formats and length bounds, using s_errorecardadd and secondaryOptionEnabled on the
 * activity as working state. It then opens a PIN dialog, starts RiepilogoCardAddActivity, or shows
 * the error text.
 */
package app.cardadd

import android.app.AlertDialog
import android.content.Intent
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.coroutine.ActionDispatcher
import app.flow3.BaseActivity
import app.order.ui.ClickListener
import app.premi.PremiClickListener
import app.scan.ScanUtils
import it.nbf.galvebex.R
import it.nbf.galvebex.view.cardadd.CardAddActivity
import it.nbf.galvebex.view.cardadd.RiepilogoCardAddActivity
import kotlinx.coroutines.launch

class CardAddClickListener(val activity: CardAddActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = activity
        when (mode) {
            0 -> {
                activity.o_txtCodiceCard.setText("")

                activity.lifecycleScope.launch {
                    val cameraManager = activity.cameraManager
                    // Supported formats are stored as a '*'-separated list
                    val supportedFormats = activity.preferences.getPrefOrDefault("pref_supportocardadd", "").replace("*", ",").split(',')
                    // The scan result is not handled here; it goes to ActionDispatcher(17,
                    // activity).
                    cameraManager.startScan(supportedFormats, onResult = ActionDispatcher(17, activity))
                }
            }
            1 -> {
                activity.hideKeyboard()
                activity.finish()
            }
            else -> {
                activity.hideKeyboard()
                val keyQuery: String = activity.o_txtCodiceCard.text.toString()

                // A blank code, or primaryOptionEnabled being false, does nothing beyond hiding
                // the keyboard.
                if (keyQuery.trim() != "" && activity.primaryOptionEnabled) {
                    // The barcode error is set first and stays in place unless some format check
                    // clears it.
                    activity.s_errorecardadd = activity.getString(R.string.cardaddbarcode)
                    // If any of the three format, min or max preferences is empty, validation is
                    // skipped entirely and the code is accepted through the check below the loop.
                    if (activity.preferences.getPrefOrDefault("pref_tipoformatocardadd", "") == "" || activity.preferences.getPrefOrDefault("pref_minlencardadd", "") == "" || activity.preferences.getPrefOrDefault("pref_maxlencardadd", "") == "") {
                        activity.secondaryOptionEnabled = true
                    } else {
                        try {
                            // The three preference lists are matched by index, so the entry at
                            // position idx in the min and max lists applies to format idx.
                            val fiscaliList: Array<String> = Regex("\\*").split(activity.preferences.getPrefOrDefault("pref_tipoformatocardadd", ""), 0).toTypedArray()
                            val minList: Array<String> = Regex("\\*").split(activity.preferences.getPrefOrDefault("pref_minlencardadd", ""), 0).toTypedArray()
                            val maxList: Array<String> = Regex("\\*").split(activity.preferences.getPrefOrDefault("pref_maxlencardadd", ""), 0).toTypedArray()

                            var idx: Int = 0

                            // Check the code against each configured format and its length bounds
                            while (idx < fiscaliList.size) {
                                // The flag is reset for every format, so it reflects only the
                                // checks of the current iteration.
                                activity.secondaryOptionEnabled = true

                                // Once one format has cleared the error, every later iteration
                                // skips its checks. Example with formats "PERS*NONE", mins "4*6",
                                // maxes "8*12" and a code of length 10: PERS fails because 10 > 8,
                                // then NONE passes because 6 ≤ 10 ≤ 12, which clears the error.
                                if (activity.s_errorecardadd != "") {
                                    if (activity.secondaryOptionEnabled) {
                                        // Each format adds its own content check; PERS and NONE
                                        // add none, so only the length bounds apply to them.
                                        if (ScanUtils.isCardNbf(fiscaliList[idx])) {
                                            if (!ScanUtils.hasValidCheckDigits(activity.o_txtCodiceCard.text.toString().trim())) activity.secondaryOptionEnabled = false
                                        } else if (fiscaliList[idx] == "COUPON_NBF1") {
                                            if (!ScanUtils.isTwoPrefixCode(activity.o_txtCodiceCard.text.toString().trim())) activity.secondaryOptionEnabled = false
                                        } else if (fiscaliList[idx] == "GIOCATA_NBF1") {
                                            if (!ScanUtils.isThreePrefixCode(activity.o_txtCodiceCard.text.toString().trim())) activity.secondaryOptionEnabled = false
                                        } else if (fiscaliList[idx] == "PERS" || fiscaliList[idx] == "NONE") {
                                        }
                                    }

                                    // An empty min entry means no lower bound. A value that is not
                                    // a number rejects the code for this format.
                                    if (activity.secondaryOptionEnabled && minList[idx] != "") {
                                        try {
                                            if (activity.o_txtCodiceCard.text.toString().trim().length < minList[idx].toInt()) activity.secondaryOptionEnabled = false
                                        } catch (ex: Exception) {
                                            activity.secondaryOptionEnabled = false
                                        }

                                    }

                                    if (activity.secondaryOptionEnabled && maxList[idx] != "") {
                                        try {
                                            if (activity.o_txtCodiceCard.text.toString().trim().length > maxList[idx].toInt()) activity.secondaryOptionEnabled = false
                                        } catch (ex: Exception) {
                                            activity.secondaryOptionEnabled = true
                                        }

                                    }

                                    // The current format accepted the trimmed code, so the error
                                    // is cleared.
                                    if (activity.secondaryOptionEnabled) activity.s_errorecardadd = ""
                                }

                                ++idx
                            }
                        } catch (ex: java.lang.Exception) {
                            // Any exception here sets the flag false, for example a min or max
                            // list shorter than the format list. The error then stays unless an
                            // earlier format had already cleared it.
                            activity.secondaryOptionEnabled = false
                        }

                    }

                    // The flag is also true when validation was skipped because of empty
                    // preferences, so the code is accepted in that case too.
                    if (activity.secondaryOptionEnabled) activity.s_errorecardadd = ""

                    if (activity.s_errorecardadd == "") {
                        // A PIN is asked for only when the preference is "S" and the intent's
                        // TIPOCARDADD is "02".
                        if (activity.preferences.getPrefOrDefault("pref_clientecardphysaddpinparam", "") == "S" && activity.intent.getStringExtra("TIPOCARDADD") == "02") {
                            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                            val title: TextView = TextView(activity)
                            title.text = activity.getString(R.string.str_inserisci_pin)
                            title.gravity = 17
                            title.setTextSize(15f)
                            title.setTextColor(-1)
                            title.setPadding(0, 10, 0, 10)
                            builder.setCustomTitle(title)
                            val layout: LinearLayout = LinearLayout(activity)
                            layout.layoutParams = LinearLayout.LayoutParams(-2, -2)
                            layout.orientation = LinearLayout.VERTICAL
                            val editText: EditText = EditText(activity)
                            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(-1, -2)
                            layoutParams.setMargins(10, 0, 10, 0)
                            editText.layoutParams = layoutParams
                            editText.hint = activity.getString(R.string.str_inserisci_pin)
                            editText.setTextSize(13f)
                            editText.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                            editText.transformationMethod = PasswordTransformationMethod.getInstance()
                            // Only decimal digits can be typed, and the password transformation
                            // hides them.
                            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
                            editText.setRawInputType(2)
                            layout.addView(editText)
                            builder.setView(layout)
                            builder.setPositiveButton(activity.getString(R.string.str_ok), ConfirmClickListener())
                            builder.setNegativeButton(activity.getString(R.string.str_cancella), DismissListener())
                            val dialog: AlertDialog = builder.create()
                            dialog.show()
                            // The buttons exist only after show(). Replacing their click listeners
                            // means the dialog does not close on its own; ClickListener and
                            // PremiClickListener receive the dialog and the PIN field instead of
                            // the builder's listeners.
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClickListener(activity, editText, dialog, 3))
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(PremiClickListener(activity, 2, dialog))
                        } else {
                            // Without a PIN step the summary screen opens directly, with
                            // CARDBARCODE "N" and an empty PINCARD.
                            val riepilogoIntent: Intent = Intent(activity, RiepilogoCardAddActivity::class.java)
                            riepilogoIntent.putExtra("TITOLO", activity.intent.getStringExtra("TITOLO"))
                            riepilogoIntent.putExtra("PARAM04", activity.intent.getStringExtra("PARAM04"))
                            riepilogoIntent.putExtra("CODICECARD", activity.o_txtCodiceCard.text.toString())
                            riepilogoIntent.putExtra("CARDBARCODE", "N")
                            riepilogoIntent.putExtra("PINCARD", "")
                            riepilogoIntent.putExtra("TIPOCARDADD", activity.intent.getStringExtra("TIPOCARDADD"))
                            activity.startActivity(riepilogoIntent)
                        }
                    } else {
                        // Validation failed, so the message left in s_errorecardadd is shown.
                        activity.o_txtErrors.visibility = View.VISIBLE
                        activity.o_txtErrors.text = activity.s_errorecardadd
                    }
                }
            }
        }
    }
}
