/*
 * Runs one of five screen bodies, picked by kind, behind a single three-argument invoke. The
 * constructor values are the captured data and the invoke arguments are the call-time inputs. For
 * kinds 1, 2, 7 and 9, p2 must be the Composer and the body runs through invokeComposable; p1 is a
 * call-time input only for kinds 7 and 9, and p3 is ignored. Kind 8 is not composable and forwards
 * all three arguments. Any other kind throws IllegalStateException through error.
 */
package app.order.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.api.ScanViewModel
import app.audio.SoundPlayer
import app.booking.item.GameResultData
import app.booking.item.ResultMessageData
import app.compose.invokeComposable
import app.flow3.BaseActivity
import app.operation.OperationParams
import app.premi.PremioParam
import I7.TransferFormLabels
import it.nbf.galvebex.view.custom_operation.CustomOperationResultActivity
import it.nbf.galvebex.view.premi.PremioIndirizzoActivity
import it.nbf.galvebex.view.transfer.TransferFormActivity

/**
 * The one-parameter content lambdas of the compiled screens, each running one function of ScreenComposables.kt;
 * [kind] picks it: 1 address button, 2 transfer buttons, 7 screen container (Scaffold content),
 * 8 custom-operation result view (view-binding factory), 9 scratch-card image.
 */
@Suppress("UNCHECKED_CAST")
class ScreenComposables(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) :
    (Any?, Any?, Any?) -> Any? {
    /**
     * Every cast relies on the caller pairing the kind with matching values. A mismatch fails with
     * ClassCastException only when invoke runs, not at construction, and a null first in kind 1
     * throws NullPointerException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        1 -> invokeComposable({ (third as PremioIndirizzoActivity).Btn(first!!, second as PremioParam) }, p2 as Composer)
        2 -> invokeComposable({ (third as TransferFormActivity).Btns(first as ScanViewModel, second as TransferFormLabels) }, p2 as Composer)
        // The (Composer, Int) lambda in second is wrapped as no-argument content that calls it
        // with the current composer and changed flag 0, so ScreenContainer receives plain content.
        7 -> invokeComposable({
            (first as BaseActivity).ScreenContainer(p1 as PaddingValues, { (second as (Composer, Int) -> Any?)(currentComposer, 0) }, third as SnackbarHostState)
        }, p2 as Composer)
        // Returns inflateResult's value directly; the arguments arrive as inflater, parent
        // ViewGroup and attach flag, the usual view-binding inflate order.
        8 -> (first as CustomOperationResultActivity).inflateResult(second as OperationParams, third as ResultMessageData, p1 as LayoutInflater,
            p2 as ViewGroup, p3 as Boolean)
        // ImageBox runs as an extension on the BoxWithConstraintsScope passed in p1, so it sees
        // that box's constraints.
        9 -> invokeComposable({
            (p1 as BoxWithConstraintsScope).ImageBox(first as GameResultData, second as SoundPlayer, third as MutableState<Boolean>)
        }, p2 as Composer)
        else -> error("no screen lambda of kind $kind")
    }
}
