/*
 * Runs one of several UI actions, chosen by kind, from a single no-argument callable: news
 * sharing, login, prize-claim navigation, transfer form submission, picker selections and
 * custom-operation submits. The three untyped slots scope, captured and extra are cast differently
 * in each branch, so the creator must pass objects that match that kind, or invoke fails with a
 * ClassCastException. Most branches do one of four things: launch a coroutine, open a Compose
 * dialog through showComposeDialog, start an activity with the PremioParam under PREMI_PARAM, or
 * pass a selected code to callbacks. Kind 12 is the one branch that returns something other than
 * Unit.
 */
package app.coroutine

import it.nbf.galvebex.R
import androidx.compose.runtime.MutableState
import app.booking.flow.CardTextCoroutine
import app.api.LoginViewModel
import app.api.ViewModelCollector
import app.api.ScanViewModel
import app.booking.item.FormElementData
import app.booking.item.NewsDetailData
import app.booking.item.PremioData
import app.booking.item.SelectItemData
import app.forms.ContactRecord
import app.forms.FormListUtils
import app.premi.PremioParam
import app.premi.ScreenContent as PremiScreenContent
import app.flow3.ImagePicker
import app.flow3.BaseActivity
import app.operation.OperationParams
import app.media.MediaItem
import app.flow2.Logger
import app.loading.LoadingAction
import app.galvebex.callbacks.LoginAuthCoroutine
import app.result.ResultContinuation
import app.result.ResultHolder
import app.transfer.TransferDialogState
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity
import it.nbf.galvebex.view.homenews.NewsDetailActivity
import it.nbf.galvebex.view.login.LoginActivity
import it.nbf.galvebex.view.premi.PremioDetailActivity
import it.nbf.galvebex.view.premi.PremioIndirizzoActivity
import it.nbf.galvebex.view.premi.PremioListActivity
import it.nbf.galvebex.view.premi.PremioNotaActivity
import it.nbf.galvebex.view.premi.PremioNoteListActivity
import it.nbf.galvebex.view.premi.PremioRiepilogoActivity
import it.nbf.galvebex.view.transfer.TransferFormActivity
import android.content.Intent
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class ActionInvoker(
  val scope: Any?,
  val captured: Any?,
  val extra: Any?,
  val kind: Int,
) : () -> Any? {
  /**
   * Any kind outside 0 to 12 falls to the last branch, the custom-operation submit.
   */
  override fun invoke(): Any {
    return when (kind) {
      0 -> {
        val data = extra as NewsDetailData
        val activity = captured as NewsDetailActivity
        (scope as CoroutineScope).launch(block = NewsShareTask(activity, data))
        Unit
      }
      1 -> {
        val activity = captured as LoginActivity
        val model = extra as LoginViewModel
        // Unit.also starts the login coroutine in the given scope and still makes the branch yield
        // Unit.
        Unit.also {
          (scope as CoroutineScope).launch(block = LoginAuthCoroutine(activity, model, null))
        }
      }
      2 -> {
        val activity = extra as PremioIndirizzoActivity
        val form = captured as PremioParam
        @Suppress("UNCHECKED_CAST")
        val rows = scope as List<FormElementData>
        // A non-blank message from buildErrorMessage means at least one row failed validation; the
        // message is built a second time only on that path, to show it.
        val hasError = FormListUtils.buildErrorMessage(rows).isNotBlank()
        if (hasError) {
          val error = FormListUtils.buildErrorMessage(rows)
          activity.showError(error)
        } else {
          // These are cleared before parsing, so if the try block throws, the summary screen still
          // opens with empty strings and not values left from an earlier pass.
          form.addressData = ""
          form.emailData = ""
          form.addressText = ""
          try {
            val values = HashMap<String, String>()
            // Only input rows are collected; when two rows share a code, the later row overwrites
            // the earlier one in the map.
            for (row in rows) {
              if (row.isInput) {
                values[row.code] = row.value
              }
            }
            // A key with no matching input row becomes an empty string, so the joined address
            // still has nine positions separated by eight pipes.
            val destinatario = values.getOrDefault("DOMICILIO_DESTINATARIO_KEY", "")
            val presso = values.getOrDefault("DOMICILIO_PRESSO_KEY", "")
            val indirizzo = values.getOrDefault("DOMICILIO_INDIRIZZO_KEY", "")
            val cap = values.getOrDefault("DOMICILIO_CAP_KEY", "")
            val citta = values.getOrDefault("DOMICILIO_CITTA_KEY", "")
            val provincia = values.getOrDefault("DOMICILIO_PROV_KEY", "")
            val nazione = values.getOrDefault("DOMICILIO_NAZIONE_KEY", "")
            val telefono = values.getOrDefault("DOMICILIO_TEL_KEY", "")
            val note = values.getOrDefault("DOMICILIO_NOTE_KEY", "")
            val email = values.getOrDefault("DOMICILIO_EMAIL_KEY", "")
            form.email = email
            // Address fields joined with '|' in a fixed order
            form.addressData = destinatario + "|" + presso + "|" + indirizzo + "|" + cap + "|" + citta + "|" +
                provincia + "|" + nazione + "|" + telefono + "|" + note
            // Nine pipes put the email in the tenth position, after nine empty positions that
            // match the address layout above.
            form.emailData = "|||||||||" + form.email
            val pressoLabel = activity.getString(R.string.label_presso)
            val noteLabel = activity.getString(R.string.label_note)
            // Empty parts are dropped along with their separator or label. For destinatario A,
            // indirizzo Via 1, cap 00100, citta Roma, provincia RM and the rest empty, addressText
            // is A, newline, Via 1, newline, then 00100 Roma (RM) and a newline. Nation and phone
            // never appear in this text.
            val destinatarioLine = if (destinatario == "") "" else destinatario + "\n"
            val pressoLine = if (presso == "") "" else pressoLabel + " " + presso + "\n"
            val indirizzoLine = if (indirizzo == "") "" else indirizzo + "\n"
            val capLine = if (cap == "") "" else cap + " "
            val cittaLine = if (citta == "") "" else citta + " "
            val provinciaLine = if (provincia == "") "" else "($provincia)\n"
            val noteLine = if (note == "") "" else noteLabel + ": " + note + " "
            form.addressText = destinatarioLine + pressoLine + indirizzoLine + capLine + cittaLine +
                provinciaLine + noteLine
          } catch (ex: Exception) {
            // A failure is only logged; the summary screen still opens with whatever fields were
            // set before the exception.
            Logger.logError("PremiParamClass", "2-", ex)
          }
          activity.startActivity(
            Intent(activity, PremioRiepilogoActivity::class.java).putExtra("PREMI_PARAM", form))
        }
        Unit
      }
      3 -> {
        val activity = scope as PremioListActivity
        val form = extra as PremioParam
        val item = captured as PremioData
        // The chosen prize and its id go on the shared form before any navigation, so every
        // destination screen receives them.
        form.premio = item
        form.premioId = item.idPremio
        // This is the destination used when none of the rules below chooses another.
        var targetActivity: Class<Any> = PremioIndirizzoActivity::class.java as Class<Any>
        val caseKey = form.code
        // Type "03" opens the detail page; the other types go to notes, summary or address
        val needsClaim = when (caseKey) {
          "01", "02" -> true
          "03" -> {
            targetActivity = PremioDetailActivity::class.java as Class<Any>
            false
          }
          else -> true
        }
        // For code 01 with non-empty notes and canBeRequested true, the note list opens. With
        // empty notes, isAvailableFor false and an enabled form, the address page stays the
        // target.
        if (needsClaim) {
          targetActivity =
            if (!(item.notes == "") && item.canBeRequested) {
              PremioNoteListActivity::class.java as Class<Any>
            } else if (form.isAvailableFor(item)) {
              PremioNotaActivity::class.java as Class<Any>
            } else if (!form.isEnabled) {
              // On a disabled form, an item that cannot be requested opens no screen, because
              // invoke returns early.
              if (!item.canBeRequested) return Unit
              PremioRiepilogoActivity::class.java as Class<Any>
            } else {
              targetActivity
            }
        }
        activity.startActivity(Intent(activity, targetActivity).putExtra("PREMI_PARAM", form))
        Unit
      }
      4 -> {
        val code = (scope as SelectItemData).code
        // A blank selection does nothing. Otherwise the note is stored and the flow goes on to the
        // address page, or straight to the summary when the form is disabled.
        if (!code.isBlank()) {
          val form = captured as PremioParam
          form.selectedNote = code
          var target: Class<*> = PremioIndirizzoActivity::class.java
          if (!form.isEnabled) target = PremioRiepilogoActivity::class.java
          val activity = extra as PremioNoteListActivity
          activity.startActivity(Intent(activity, target).putExtra("PREMI_PARAM", form))
        }
        Unit
      }
      5 -> {
        val model = scope as ScanViewModel
        @Suppress("UNCHECKED_CAST")
        val rows = model.itemListState.items.value as List<FormElementData>
        // The rows are read from the view model's current list state and checked the same way as
        // in kind 2.
        val hasError = FormListUtils.buildErrorMessage(rows).isNotBlank()
        val activity = extra as TransferFormActivity
        if (!hasError) {
          val state = captured as TransferDialogState
          // When confirmation is required, a Compose dialog built from ScreenContent is shown and
          // nothing is submitted yet. Without it, the selected keys and values are joined and
          // submitted at once through runAction.
          if (state.requiresConfirmation) {
            showComposeDialog(activity, composableLambdaInstance(
              -1428414259, true, ScreenContent(state, activity, model, rows, 4)))
          } else {
            val key = FormListUtils.joinSelectedKeys(rows)
            val value = FormListUtils.joinSelectedValues(rows)
            model.runAction(LoadingAction(model, key, value, null, 5), true, ViewModelCollector(model, null) as suspend (Any?) -> Unit)
          }
        } else {
          // Validation errors are shown in a message dialog, and nothing is submitted.
          val error = FormListUtils.buildErrorMessage(rows)
          activity.showMessageDialog(error, null)
        }
        Unit
      }
      6 -> {
        val rows = scope as TransferFormActivity
        // The open dialog is closed first, then the same joined keys and values as in the direct
        // path of kind 5 are submitted.
        rows.dismissDialog()
        @Suppress("UNCHECKED_CAST")
        val formRows = extra as List<FormElementData>
        val key = FormListUtils.joinSelectedKeys(formRows)
        val value = FormListUtils.joinSelectedValues(formRows)
        val model = captured as ScanViewModel
        model.runAction(LoadingAction(model, key, value, null, 5), true, ViewModelCollector(model, null) as suspend (Any?) -> Unit)
        Unit
      }
      7 -> {
        // The card text work runs inside the coroutine scope it is given, for this form item and
        // image picker.
        val item = captured as FormElementData
        val activity = extra as ImagePicker
        (scope as CoroutineScope).launch { CardTextCoroutine(item, activity)(this) }
        Unit
      }
      8 -> {
        // The code goes to the callback in scope before the no-argument callback in extra runs;
        // kind 10 keeps the same order.
        val selected = (captured as SelectItemData).code
        @Suppress("UNCHECKED_CAST")
        (scope as (String) -> Unit).invoke(selected)
        @Suppress("UNCHECKED_CAST")
        (extra as () -> Unit).invoke()
        Unit
      }
      9 -> {
        // The state is written before the callback is called, so code that reads the state inside
        // the callback already sees the new selection.
        val info = scope as SelectItemData
        val key = info.code
        @Suppress("UNCHECKED_CAST")
        (extra as MutableState<String>).value = key
        val value = info.code
        @Suppress("UNCHECKED_CAST")
        (captured as (String) -> Unit).invoke(value)
        Unit
      }
      10 -> {
        val url = captured as String
        // The URL is wrapped in a MediaItem for the callback, and only after that does the dismiss
        // callback run.
        val selected = MediaItem(url)
        @Suppress("UNCHECKED_CAST")
        (scope as (MediaItem) -> Unit).invoke(selected)
        @Suppress("UNCHECKED_CAST")
        val dismiss = extra as () -> Unit
        dismiss.invoke()
        Unit
      }
      11 -> {
        val files = scope as List<*>
        // An empty list opens no dialog.
        if (!files.isEmpty()) {
          val item = extra as ContactRecord
          val activity = captured as CardActivity
          val flow = PremiScreenContent(files, activity, item, 10)
          showComposeDialog(activity, composableLambdaInstance(-596115860, true, flow))
        }
        Unit
      }
      12 -> {
        // This builds a ResultContinuation from the holder's source, the two-argument transform
        // and extra, and returns it as the result of invoke.
        val holder = scope as ResultHolder
        @Suppress("UNCHECKED_CAST")
        val transform = captured as (Any?, Any?) -> Any?
        ResultContinuation(holder.source, transform, extra)
      }
      else -> {
        val activity = scope as CustomOperationActivity
        // The dialog is dismissed before the code in extra is submitted with the operation
        // parameters.
        activity.dismissDialog()
        activity.submitCode(captured as OperationParams, extra as String)
        Unit
      }
    }
  }
}

/** Shows compiled composable content as the activity's dialog. */
internal fun showComposeDialog(activity: BaseActivity, content: ComposableLambda) = activity.setDialogContent { content(currentComposer, 0) }
