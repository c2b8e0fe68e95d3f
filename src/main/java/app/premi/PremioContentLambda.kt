package app.premi

import G0.A3_2
import G0.F1_2
import G0.Y_2
import G0.a2_2
import G0.g0_2
import G5.u0_2
import J0.b0_2
import J0.i0_2
import J0.p_2
import Y4.X5_2
import Z4.Q2_2
import Z4.b3_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.booking.item.CouponFilter
import app.booking.item.PremioData
import app.common.ItemClickLambda
import app.ui2.AppTheme
import app.ui2.ItemListData
import app.coupon2.CouponParams
import app.couponui.CouponPageContent
import app.drawer.DrawerLambda
import app.flow3.BaseActivity
import app.flow3.MenuLambda
import app.forms.ColorPalette
import app.forms.ItemListState
import app.forms.MenuItem
import app.forms.Screen
import app.premiui.DrawerHandler
import app.premiui.PremioItemLambda
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2
import it.nbf.galvebex.R
import it.nbf.galvebex.view.coupon.CouponActivity
import it.nbf.galvebex.view.premi.PremioNoteListActivity
import java.util.Locale
import kotlin.jvm.internal.y_2

/**
 * Composable content lambdas of the premio, menu list, drawer and coupon screens.
 * [kind] selects which content is rendered; the captured values depend on it.
 */
class PremioContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Argument order differs from the primary constructor: label becomes first, activity second,
     * params third, list fourth, detail fifth, and kind is always 3.
     */
    constructor(
        activity: CouponActivity,
        params: CouponParams,
        list: List<*>,
        label: String,
        detail: String
    ) : this(label, activity, params, list, detail, 3)

    /**
     * Every branch returns Unit. When the low two bits of changedArg equal 2 and composer.A()
     * holds, only composer.O() runs and nothing is emitted.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val baseModifier = V0.n_2.V
        val empty = J0.l_2.a
        // Kind 0 is the premio screen, 1 the menu list, 2 the drawer; any other value, including
        // 3, renders the coupon content. The casts below only hold for values built for that kind.
        when (kind) {
            0 -> {
                val composer = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val pref = composer.k(AppTheme.localPalette()) as ColorPalette
                    // column filling the whole screen, centered horizontally
                    val horizontalAlignment = V0.b_2.i0
                    val fillModifier = c_2.c
                    val measurePolicy = r0.w_2.a(r0.l_2.c, horizontalAlignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, fillModifier)
                    val nodeFactory = u1.j.b
                    // Opens the column node; it is closed by composer.p(true) at the end of this
                    // branch, after all children are emitted.
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    J0.d_2.W(composer, u1.j.f, measurePolicy)
                    J0.d_2.W(composer, u1.j.e, localMap)
                    val setKeyHash = u1.j.g
                    // keyHash was read before the node was opened, so the comparison uses the
                    // value from before composer.Y().
                    if (composer.O || composer.J() != keyHash) {
                        D0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    J0.d_2.W(composer, u1.j.d, materialized)
                    // In this kind, second is the activity that also supplies the header action
                    // and the resources fallback for the address.
                    val PremioScreenContent = second as PremioNoteListActivity
                    ItemListData.Header(
                        first as String, null, null, PremioScreenContent.headerAction, null, null,
                        false, null, composer, 0, 246
                    )
                    val spacing = 15f
                    r0.e_2.b(composer, c_2.d(baseModifier, spacing))
                    // Each composer.U(key) in this file is closed by composer.p(false) on every
                    // path, whether or not the guarded content is drawn; keep them paired.
                    composer.U(1146946083)
                    val premio = third as PremioData
                    if (!h8.h_2.B(premio.title)) {
                        A3_2.b(
                            premio.title, a_2.j(baseModifier, 20f, 5f), pref.bodyText, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064
                        )
                    }
                    composer.p(false)
                    composer.U(1146956616)
                    val clues = premio.points
                    if (!h8.h_2.B(clues)) {
                        composer.U(1146961595)
                        val contribution = premio.contribution
                        // An empty costo still leaves the separating spaces. With points "100" and
                        // no contribution, label_for_1_2 gets " 100 " as its argument.
                        val costo = if (h8.h_2.B(contribution)) "" else
                            u0_2.i(
                                R.string.format_bracket,
                                arrayOf<Any?>(contribution),
                                composer
                            )
                        composer.p(false)
                        // The leading space and the space before costo are part of the argument,
                        // so the resource string must not add its own.
                        val testo = u0_2.i(
                            R.string.label_for_1_2,
                            arrayOf<Any?>(" $clues $costo"),
                            composer
                        )

                        A3_2.b(
                            testo, a_2.j(baseModifier, 20f, 5f), pref.bodyText, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064
                        )
                    }
                    composer.p(false)

                    r0.e_2.b(composer, c_2.d(baseModifier, spacing))
                    val me = fourth as PremioParam
                    var myAddress = me.noteText
                    // An empty noteText falls back to the label_store_address string.
                    if (myAddress == "")
                        myAddress =
                            PremioScreenContent.resources.getString(R.string.label_store_address)
                    ItemListData.Title(
                        myAddress ?: "", a_2.k(c_2.b(baseModifier, 1.0f), 8f, 0.0f, 2),
                        null, composer, 48, 4
                    )

                    val tableText = pref.tableCell
                    ItemListData.ItemList(
                        fifth as ItemListState, null, null, null, null, null, null, null, null, null, null,
                        PremioComposables.listHeader, c1.t_2(tableText), true, false, null,
                        R0.b_2.b(1589159500, PremioItemLambda(me, 2, PremioScreenContent), composer),
                        composer, 0, 1575984, 51198
                    )
                    composer.p(true)
                }
            }

            1 -> {
                val composer = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // vertically scrollable column
                    val horizontalAlignment = V0.b_2.i0
                    val scrollModifier = b3_2.b(baseModifier, b3_2.a(composer), false, 14)
                    val measurePolicy = r0.w_2.a(r0.l_2.c, horizontalAlignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, scrollModifier)
                    val nodeFactory = u1.j.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    J0.d_2.W(composer, u1.j.f, measurePolicy)
                    J0.d_2.W(composer, u1.j.e, localMap)
                    val setKeyHash = u1.j.g
                    if (composer.O || composer.J() != keyHash) {
                        D0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    J0.d_2.W(composer, u1.j.d, materialized)
                    composer.U(-1673731420)
                    // A null title skips the header text, but its U/p group is still emitted.
                    val title = first as String?
                    val palette = second as ColorPalette
                    if (title != null) {
                        A3_2.b(
                            title, a_2.i(c_2.b(baseModifier, 1.0f), 20f), palette.bodyText, X5_2.c(16), null,
                            I1.l_2.b0, null, 0L, null, O1.i_2(3), 0L, 0, false, 0, 0, null, null,
                            composer, 199728, 0, 130512
                        )
                    }
                    composer.p(false)
                    composer.U(-1673716821)
                    val items = third as Collection<*>
                    // With 3 items, 3 rows and 2 dividers are drawn; an empty collection draws no
                    // rows.
                    items.forEachIndexed { index, item ->
                        val verticalAlignment = V0.b_2.f0
                        val rowFill = c_2.b(baseModifier, 1.0f)
                        composer.U(-43085603)
                        val onItemClick = fourth as Function1<Any?, Any?>
                        // The ItemClickLambda is rebuilt only when onItemClick or item changed, or
                        // the stored slot holds empty; otherwise the earlier instance is reused.
                        val changed = composer.f(onItemClick) or composer.h(item)
                        var clickAction = composer.J()
                        if (changed || clickAction === empty) {
                            clickAction = ItemClickLambda(1, onItemClick, item)
                            composer.e0(clickAction)
                        }
                        val onClick = clickAction as Function0<*>
                        composer.p(false)
                        // clickable row with label and trailing icon
                        val rowModifier = a_2.i(androidx.compose.foundation.a_2.e(rowFill, false, null, onClick, 7), 20f)
                        val rowPolicy = r0.V_2.a(r0.l_2.a, verticalAlignment, composer, 48)
                        val rowKeyHash = composer.P
                        val rowLocalMap = composer.m()
                        val rowMaterialized = V0.a_2.d(composer, rowModifier)
                        val rowNodeFactory = u1.j.b
                        composer.Y()
                        if (composer.O) {
                            composer.l(rowNodeFactory)
                        } else {
                            composer.h0()
                        }
                        J0.d_2.W(composer, u1.j.f, rowPolicy)
                        J0.d_2.W(composer, u1.j.e, rowLocalMap)
                        val setRowKeyHash = u1.j.g
                        if (composer.O || composer.J() != rowKeyHash) {
                            D0_2.t(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                        }
                        J0.d_2.W(composer, u1.j.d, rowMaterialized)
                        // fifth maps an item to its label; a non-String result fails this cast.
                        val label = (fifth as Function1<Any?, Any?>).invoke(item) as String
                        A3_2.b(
                            label, r0.X_2.a(baseModifier, 1.0f), palette.bodyText, X5_2.c(16), null,
                            I1.l_2.Y, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                            composer, 199680, 3120, 120784
                        )
                        g0_2.a(
                            G.i_2.g(2131165357, composer, 0), null, c_2.i(baseModifier, 15f),
                            palette.bodyText, composer, 432, 0
                        )
                        composer.p(true)
                        composer.U(-1673685122)
                        // A divider goes between rows only, never after the last one.
                        if (index != items.size - 1) {
                            a2_2.c(null, 0.0f, palette.dividerColor, composer, 48, 1)
                        }
                        composer.p(false)
                    }
                    composer.p(false)
                    composer.p(true)
                }
            }

            2 -> {
                val composer = composerArg as p_2
                // Same skip test as the other branches, written inverted: the content runs unless
                // the low bits equal 2 and composer.A() holds.
                if (((changedArg as Number).toInt() and 3) != 2 || !composer.A()) {
                    val remembered = composer.J()
                    val scope = ((if (remembered === empty)
                        D0_2.f(J0.d_2.B(composer), composer) else remembered) as J0.x_2).V
                    val holder = fourth as y_2<Any?>
                    val activity = first as BaseActivity
                    val drawerState = F1_2.f(DrawerLambda(holder, 10, activity), composer, 0)
                    // A new DrawerHandler replaces the activity's handler each time this branch
                    // runs.
                    activity.drawerHandler = DrawerHandler(scope, holder, activity, drawerState)
                    // The first menu item whose code equals the current screen's code is marked
                    // selected; null when none matches.
                    val selected = (activity.menuItems() as Iterable<*>).firstOrNull {
                        (it as MenuItem).code == (fifth as Screen).code
                    } as MenuItem?
                    // entries shown in the drawer
                    val list = ArrayList<Any?>()
                    for (entry in activity.menuItems() as Iterable<*>) {
                        val item = entry as MenuItem
                        // Unless showAllMenu is set, only items whose visibleFlag is exactly "S"
                        // are listed.
                        if (!activity.showAllMenu && item.visibleFlag != "S") {
                            continue
                        }
                        // Locale.ROOT keeps the key independent of the device locale; under a
                        // Turkish locale "i" would uppercase to a dotted capital and the lookup
                        // would differ.
                        val upperCode = item.code.uppercase(Locale.ROOT)
                        // An item that isMenuEnabled rejects is still kept when
                        // h8.h_2.B(item.code) holds.
                        if (!activity.isMenuEnabled(upperCode) && !h8.h_2.B(item.code)) {
                            continue
                        }
                        list.add(entry)
                    }
                    // second is invoked first; the drawer state is read only when it returns
                    // false.
                    val open = ((second as Function0<*>).invoke() as Boolean) ||
                            ((drawerState.a.g as i0_2<*>).value as Y_2) == Y_2.Open
                    composer.U(-170874539)
                    val changedSelect = composer.h(activity)
                    var selectAction = composer.J()
                    // Both menu callbacks are rebuilt only when activity changes or the slot holds
                    // empty.
                    if (changedSelect || selectAction === empty) {
                        selectAction = MenuLambda(activity, 1)
                        composer.e0(selectAction)
                    }
                    val onSelect = selectAction as Function1<*, *>
                    composer.p(false)
                    composer.U(-170876276)
                    val changedSecond = composer.h(activity)
                    var secondAction = composer.J()
                    if (changedSecond || secondAction === empty) {
                        secondAction = MenuLambda(activity, 2)
                        composer.e0(secondAction)
                    }
                    val onSecondAction = secondAction as Function1<*, *>
                    composer.p(false)
                    ItemListData.DrawerScreen(
                        activity.screenTitle, drawerState, selected, list, onSelect, onSecondAction, open,
                        null, null, third as R0.a_2, composer, 0
                    )
                } else {
                    composer.O()
                }
            }

            else -> {
                val composer = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val listState = t0.A_2.a(composer)
                    composer.U(-1967506392)
                    // The filter state is created once, only when the slot holds empty; with no
                    // change check, a different activity keeps the same filter.
                    var filterState = composer.J()
                    if (filterState === empty) {
                        filterState = J0.d_2.P(CouponFilter(), J0.V_2.a0)
                        composer.e0(filterState)
                    }
                    val filter = filterState as b0_2<CouponFilter>
                    composer.p(false)
                    val activity = second as CouponActivity
                    val page = activity.currentPage.g()
                    Q2_2.a(
                        page, null, null, "content",
                        R0.b_2.b(
                            1181088567,
                            CouponPageContent(
                                third as CouponParams, activity, fourth as List<*>, listState,
                                first as String, fifth as String, filter
                            ),
                            composer
                        ),
                        composer, 27648
                    )
                }
            }
        }
        return Unit
    }
}
