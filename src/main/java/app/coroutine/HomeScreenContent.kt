package app.coroutine

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2
import it.nbf.galvebex.view.homenews.HomeActivity
import kotlin.reflect.KFunction
import app.ui2.CardsKt
import app.flow2.UtilsKt

/**
 * This is composable content in two forms. Branch 0 draws the items of state, or nothing when
 * showList is false. Any other branch draws the titled column that holds the item list.
 */
class HomeScreenContent(
    val state: HomeNewsConfig,
    val activity: HomeActivity,
    val branch: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val empty = J0.l_2.a
        if (branch == 0) {
            val currentComposer = composer as J0.p_2
            // When the low two bits of changed are 2 and A() returns true, only O() runs and
            // nothing is emitted.
            if (((changed as Number).toInt() and 3) == 2 && currentComposer.A()) {
                currentComposer.O()
            } else if (state.visible) {
                val spacing = 2f
                val color = activity.preferences.getThemeColor()
                val items = state.items as Collection<*>
                currentComposer.U(-1113999572)
                val keysChanged = currentComposer.h(activity) or currentComposer.h(state)
                var remembered = currentComposer.J()
                // The click handler, ActivityActionHandler branch 0, is rebuilt only when
                // keysChanged is true or the slot still holds J0.l_2.a. Otherwise the stored one
                // is reused.
                if (keysChanged || remembered === empty) {
                    remembered = ActivityActionHandler(activity, 0, state)
                    currentComposer.e0(remembered)
                }
                val onClick = remembered as Function1<*, *>
                currentComposer.p(false)
                CardsKt.showItems(items, null, spacing, null, onClick, color, 0.0f, 0L, 0L, currentComposer, 384, 458)
            }
            return Unit
        } else {
            val currentComposer = composer as J0.p_2
            if (((changed as Number).toInt() and 3) == 2 && currentComposer.A()) {
                currentComposer.O()
            } else {
                val modifier = V0.n_2.V
                // Emits a column layout node holding the title and the list
                val measurePolicy = r0.w_2.a(r0.l_2.c, V0.b_2.h0, currentComposer, 0)
                val keyHash = currentComposer.P
                val localMap = currentComposer.m()
                val materialized = V0.a_2.d(currentComposer, modifier)
                val factory = u1.j.b
                currentComposer.Y()
                if (currentComposer.O) {
                    currentComposer.l(factory)
                } else {
                    currentComposer.h0()
                }
                J0.d_2.W(currentComposer, u1.j.f, measurePolicy)
                J0.d_2.W(currentComposer, u1.j.e, localMap)
                val setKeyHash = u1.j.g
                if (currentComposer.O || currentComposer.J() != keyHash) {
                    D0_2.t(keyHash, currentComposer, keyHash, setKeyHash)
                }
                J0.d_2.W(currentComposer, u1.j.d, materialized)
                // A blank title falls back to a string resource.
                val title = if (state.title.isBlank()) activity.getString(2131624357) else state.title
                CardsKt.showTitledSection(title, null, activity.titleStyle, null, null, null, false, null, currentComposer, 0, 250)
                val listViewModel = activity.getViewModel()
                val messagesViewModel = activity.getViewModel()
                val listModifier = r0.y_2.a(UtilsKt.baseModifier(modifier))
                val requestViewModel = activity.getViewModel()
                currentComposer.U(-2035959573)
                val viewModelChanged = currentComposer.h(requestViewModel)
                var remembered = currentComposer.J()
                // The requestMoreData reference is stored the same way and replaced only when
                // viewModelChanged is true.
                if (viewModelChanged || remembered === empty) {
                    val moreRequest = requestViewModel::requestMoreData
                    currentComposer.e0(moreRequest)
                    remembered = moreRequest
                }
                val moreReference = remembered as KFunction<*>
                currentComposer.p(false)
                // The list content is this class again with branch 0, so the inner part draws the
                // items.
                val content = R0.b_2.b(1600571101, HomeScreenContent(state, activity, 0), currentComposer)
                val onMore = moreReference as Function0<*>
                val header = R0.b_2.b(-296655959, HomeListSlotContent(0, activity), currentComposer)
                CardsKt.itemList(
                    listViewModel.events10, listModifier, null, null, content, null, messagesViewModel.messages,
                    null, null, null, null, null, null, false, false, onMore, header, currentComposer, 24576, 1572864, 32684
                )
                currentComposer.p(true)
            }
            return Unit
        }
    }
}
