/*
 * Runs one of two click actions, chosen by the constructor used. The marker action reads a code
 * from the shared ref. It then either starts the detail screen with the entry, list parameters and
 * a from-map flag, or opens the entry's URL. The drawer action stores Open in the shared ref,
 * hides the keyboard and opens the drawer in the given scope.
 */
package app.pdv.compose

import android.content.Intent
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import app.booking.item.PdvData
import app.flow3.BaseActivity
import app.forms.ContactRecord
import it.nbf.galvebex.view.pdv.MapActivity
import it.nbf.galvebex.view.pdv.PdvDetailActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The three untyped fields change meaning with the selector: activity, entry and record in mode 0;
 * scope, activity and drawer state in mode 1.
 */
class PdvOpenAction private constructor(
    private val selector: Int,
    private val result: Ref.ObjectRef<Any?>,
    private val context: Any?,
    private val item: Any?,
    private val pdvSubject: Any?
) : Function0<Unit> {

    constructor(result: Ref.ObjectRef<Any?>, context: MapActivity, item: PdvData, pdvSubject: ContactRecord) : this(0, result, context, item, pdvSubject)

    constructor(scope: CoroutineScope, result: Ref.ObjectRef<Any?>, activity: BaseActivity, drawerState: DrawerState) : this(1, result, scope, activity, drawerState)

    override fun invoke() {
        when (selector) {
            0 -> {
                val activity = context as MapActivity
                // A code other than 00, 01 or 02, null included, makes the click do nothing.
                val pdv = item as PdvData
                // "00" and "01" open the detail screen, "02" opens the link of the point of sale
                if (result.element == "00" || result.element == "01") {
                    activity.startActivity(
                        Intent(activity, PdvDetailActivity::class.java)
                            .putExtra("PDV_EVENTOITEM", pdv)
                            .putExtra("PDV_PARAM", ListParams(pdvSubject as ContactRecord, activity))
                            .putExtra("PDV_FROM_MAP", true)
                    )
                } else if (result.element == "02") {
                    activity.openUrl(pdv.url)
                }
            }
            else -> {
                // The ref reads Open before the drawer animation starts.
                result.element = DrawerValue.Open
                val activity = item as BaseActivity
                activity.getAppTheme()
                activity.getAppTheme()
                250.toDuration(DurationUnit.MILLISECONDS)
                activity.hideKeyboard(activity.currentFocus, true)
                // open() suspends, so it runs in a coroutine launched in the given scope.
                val drawerState = pdvSubject as DrawerState
                (context as CoroutineScope).launch { drawerState.open() }
            }
        }
    }
}
