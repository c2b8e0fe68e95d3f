/*
 * Renders one of four Compose screens through a single Function2 that is called with a Composer
 * and a changed-bits number; kind picks the branch, and first through fifth hold that branch's
 * captured values, cast to the types it expects. Kind 0 draws a premio detail column with a
 * header, description, points line, address title and item list. Kind 1 draws a scrollable list of
 * clickable rows separated by dividers, kind 2 a navigation drawer built from the activity's
 * filtered menu items, and any other kind a coupon pager that crossfades between tabs. Each layout
 * branch opens a node with startReusableNode, sets its measure policy, locals, key hash and
 * modifier, emits its children and closes it with endNode. Replace groups and remembered values
 * must be read in the same order on every composition so that slot positions line up.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.premi

import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import app.booking.item.CouponFilter
import app.booking.item.PremioData
import app.common.ItemClickLambda
import app.ui2.localColors
import app.ui2.ItemListData
import app.coupon2.CouponParams
import app.couponui.CouponPageContent
import app.drawer.DrawerLambda
import app.flow3.BaseActivity
import app.flow3.MenuLambda
import app.forms.ColorPalette
import app.forms.ItemListState
import app.forms.ContactRecord
import app.forms.Screen
import app.premiui.DrawerHandler
import app.pdv.compose.PdvScreenContentLambda
import app.compose.applyNodeValue
import it.nbf.galvebex.R
import it.nbf.galvebex.view.coupon.CouponActivity
import it.nbf.galvebex.view.premi.PremioNoteListActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.CompositionScopes
import app.compose.LayoutNodes
import app.compose.composeValue
import app.compose.invokeComposable
import app.compose.setNodeValue
import java.util.Locale
import kotlin.jvm.internal.Ref.ObjectRef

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
     * Maps the coupon arguments so that label becomes first, activity second, params third, list
     * fourth and detail fifth, with kind 3; the else branch of invoke casts each of them back in
     * exactly that layout.
     */
    constructor(
        activity: CouponActivity,
        params: CouponParams,
        list: List<*>,
        label: String,
        detail: String
    ) : this(label, activity, params, list, detail, 3)

    /**
     * Every branch returns Unit. When the low two bits of changedArg equal 2 and composer.skipping
     * holds, only composer.skipToGroupEnd() runs and nothing is emitted.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Every child modifier below starts from this empty chain.
        val baseModifier = Modifier
        // rememberedValue returns Composer.Empty for a slot that has never been written, so the
        // identity checks against it below decide whether a remembered lambda or state has to be
        // created for the first time.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The palette supplies the text styles used below, such as bodyText for the
                    // description and points lines and tableCell for the list.
                    val pref = composer.consume(localColors) as ColorPalette
                    // column filling the whole screen, centered horizontally
                    val horizontalAlignment = Alignment.CenterHorizontally
                    val fillModifier = Modifier.fillMaxSize()
                    val measurePolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer, 48)
                    // The key hash and the composition locals are read here so they can be written
                    // into the node through its setters once it is open.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // materialize resolves any composed modifier elements against this composer
                    // before the chain is stored on the node.
                    val materialized = composer.materialize(fillModifier)
                    val nodeFactory = LayoutNodes.CONSTRUCTOR
                    // Opens the column node; it is closed by composer.endNode() at the end of this
                    // branch, after all children are emitted.
                    composer.startReusableNode()
                    // On first composition a new layout node is built from the factory; on
                    // recomposition the node already at this slot is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    setNodeValue(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
                    setNodeValue(composer, LayoutNodes.SET_LOCALS, localMap)
                    val setKeyHash = LayoutNodes.SET_KEY_HASH
                    // keyHash was read before the node was opened, so the comparison uses the
                    // value from before composer.startReusableNode().
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        applyNodeValue(composer, setKeyHash, keyHash)
                    }
                    setNodeValue(composer, LayoutNodes.SET_MODIFIER, materialized)
                    // The activity in second provides the header action and, further down, the
                    // resources for the fallback address text.
                    val PremioScreenContent = second as PremioNoteListActivity
                    ItemListData.Header(
                        first as String, null, null, PremioScreenContent.headerAction, null, null,
                        false, null, composer, 0, 246
                    )
                    // The same 15 dp gap is used by the spacer above and the spacer below the
                    // description and points block.
                    val spacing = 15f
                    invokeComposable({ Spacer(baseModifier.height(spacing.dp)) }, composer)
                    // Each composer.startReplaceGroup(key) in this file is closed by composer.endReplaceGroup() on every
                    // path, whether or not the guarded content is drawn; keep them paired.
                    composer.startReplaceGroup(1146946083)
                    val premio = third as PremioData
                    // A description that is empty or whitespace only draws nothing, but the
                    // surrounding group is still opened and closed.
                    if (!premio.desc.isBlank()) {
                        invokeComposable({ Text(
                            premio.desc, baseModifier.padding(horizontal = 20.dp, vertical = 5.dp), pref.bodyText
                        ) }, composer)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1146956616)
                    val clues = premio.points
                    // The points line appears only when points is not blank; the contribution is
                    // added only when it is not blank either.
                    if (!clues.isBlank()) {
                        composer.startReplaceGroup(1146961595)
                        val contribution = premio.contribution
                        // For example, with points "100" and a blank contribution, costo is "" and
                        // the argument becomes " 100 ", with spaces on both sides.
                        val costo = if (contribution.isBlank()) "" else
                            composeValue({ stringResource(
                                R.string.format_bracket,
                                contribution
                            ) }, composer)
                        composer.endReplaceGroup()
                        // The leading space and the space before costo are always present, even
                        // when costo is empty.
                        val testo = composeValue({ stringResource(
                            R.string.label_for_1_2,
                            " $clues $costo"
                        ) }, composer)

                        invokeComposable({ Text(
                            testo, baseModifier.padding(horizontal = 20.dp, vertical = 5.dp), pref.bodyText
                        ) }, composer)
                    }
                    composer.endReplaceGroup()

                    invokeComposable({ Spacer(baseModifier.height(spacing.dp)) }, composer)
                    // fourth is the PremioParam. Its noteText titles the list, and only an exactly
                    // empty string switches to the store-address resource, so a whitespace-only
                    // noteText is shown as it is.
                    val me = fourth as PremioParam
                    var myAddress = me.noteText
                    if (myAddress == "")
                        myAddress =
                            PremioScreenContent.resources.getString(R.string.label_store_address)
                    ItemListData.Title(
                        myAddress ?: "", baseModifier.fillMaxWidth(1.0f).padding(horizontal = 8.dp),
                        null, composer, 48, 4
                    )

                    val tableText = pref.tableCell
                    // fifth carries the list state, and each row is drawn by
                    // PdvScreenContentLambda built from the PremioParam, kind 2 and the activity.
                    ItemListData.ItemList(
                        fifth as ItemListState, null, null, null, null, null, null, null, null, null, null,
                        PremioComposables.listHeader, tableText, true, false, null,
                        PdvScreenContentLambda(me, 2, PremioScreenContent),
                        composer, 0, 1575984, 51198
                    )
                    // Closes the column node, so every child emitted above ends up inside it.
                    composer.endNode()
                }
            }

            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // vertically scrollable column
                    val horizontalAlignment = Alignment.CenterHorizontally
                    // The scroll state is remembered, so the scroll position survives
                    // recomposition.
                    val scrollModifier = baseModifier.verticalScroll(composeValue({ rememberScrollState() }, composer))
                    val measurePolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(scrollModifier)
                    val nodeFactory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    setNodeValue(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
                    setNodeValue(composer, LayoutNodes.SET_LOCALS, localMap)
                    val setKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        applyNodeValue(composer, setKeyHash, keyHash)
                    }
                    setNodeValue(composer, LayoutNodes.SET_MODIFIER, materialized)
                    composer.startReplaceGroup(-1673731420)
                    // A null title skips the header text, but its replace group is still emitted.
                    val title = first as String?
                    val palette = second as ColorPalette
                    if (title != null) {
                        invokeComposable({ Text(
                            title, baseModifier.fillMaxWidth(1.0f).padding(20.dp), palette.bodyText, 16.sp,
                            fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
                        ) }, composer)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1673716821)
                    // With an empty collection the loop does not run, and only the optional title
                    // is shown.
                    val items = third as Collection<*>
                    items.forEachIndexed { index, item ->
                        val verticalAlignment = Alignment.CenterVertically
                        val rowFill = baseModifier.fillMaxWidth(1.0f)
                        // Each item gets its own group, so its remembered click action stays in a
                        // separate slot.
                        composer.startReplaceGroup(-43085603)
                        val onItemClick = fourth as Function1<Any?, Any?>
                        // The non-short-circuit `or` makes both changed checks run every time;
                        // each one reads and records a slot, and skipping the second would shift
                        // every slot after it.
                        val changed = composer.changed(onItemClick) or composer.changedInstance(item)
                        var clickAction = composer.rememberedValue()
                        // A new click lambda is built only on first composition or when the
                        // callback or the item changes; otherwise the same instance is reused.
                        if (changed || clickAction === empty) {
                            clickAction = ItemClickLambda(1, onItemClick, item)
                            composer.updateRememberedValue(clickAction)
                        }
                        val onClick = clickAction as Function0<*>
                        composer.endReplaceGroup()
                        // clickable row with label and trailing icon
                        val rowModifier = rowFill.clickable(onClick = { onClick() }).padding(20.dp)
                        val rowPolicy = LayoutNodes.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocalMap = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materialize(rowModifier)
                        val rowNodeFactory = LayoutNodes.CONSTRUCTOR
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        setNodeValue(composer, LayoutNodes.SET_MEASURE_POLICY, rowPolicy)
                        setNodeValue(composer, LayoutNodes.SET_LOCALS, rowLocalMap)
                        val setRowKeyHash = LayoutNodes.SET_KEY_HASH
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            applyNodeValue(composer, setRowKeyHash, rowKeyHash)
                        }
                        setNodeValue(composer, LayoutNodes.SET_MODIFIER, rowMaterialized)
                        // The row text comes from the function in fifth, called with the item on
                        // every composition.
                        val label = (fifth as Function1<Any?, Any?>).invoke(item) as String
                        // A weight of 1 lets the label take all the width the chevron does not
                        // need, cut to one line with an ellipsis.
                        invokeComposable({ Text(
                            label, LayoutNodes.rowWeight(baseModifier, 1.0f), palette.bodyText, 16.sp,
                            fontWeight = FontWeight.Normal, overflow = TextOverflow.Ellipsis, maxLines = 1
                        ) }, composer)
                        invokeComposable({ Icon(
                            painterResource(R.drawable.ic_chevron_right), null, baseModifier.size(15.dp),
                            palette.bodyText
                        ) }, composer)
                        // Closes the row node that holds the label and the chevron.
                        composer.endNode()
                        composer.startReplaceGroup(-1673685122)
                        // A divider follows every row except the last; with 3 items, dividers are
                        // drawn after index 0 and index 1 only.
                        if (index != items.size - 1) {
                            invokeComposable({ HorizontalDivider(color = palette.tableSeparator) }, composer)
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }

            2 -> {
                val composer = composerArg as Composer
                // Same skip test as the other branches, written inverted: the content runs unless
                // the low bits equal 2 and composer.skipping holds.
                if (((changedArg as Number).toInt() and 3) != 2 || !composer.skipping) {
                    val remembered = composer.rememberedValue()
                    // The coroutine scope is built from the slot value read just before, so both
                    // reads must stay in this order.
                    val scope = CompositionScopes.rememberedScope(remembered, composer)
                    val holder = fourth as ObjectRef<Any?>
                    val activity = first as BaseActivity
                    val drawerState = composeValue({ rememberDrawerState(DrawerValue.Closed, DrawerLambda(holder, 10, activity)) }, composer)
                    // The handler is replaced each time this branch runs, so it always holds the
                    // current scope, holder and drawer state.
                    activity.drawerHandler = DrawerHandler(scope, holder, activity, drawerState)
                    // The selected entry is the first menu item whose key equals the screen code;
                    // when there is no match it is null, and with duplicate keys the first one
                    // wins.
                    val selected = (activity.menuItems as Iterable<*>).firstOrNull {
                        (it as ContactRecord).key == (fifth as Screen).code
                    } as ContactRecord?
                    // entries shown in the drawer
                    val list = ArrayList<Any?>()
                    for (entry in activity.menuItems as Iterable<*>) {
                        val item = entry as ContactRecord
                        // When the activity is offline, only items whose email field is exactly
                        // "S" go on to the next check; when it is online, every item does.
                        if (!activity.online && item.email != "S") {
                            continue
                        }
                        // The key is upper-cased with Locale.ROOT, so the device locale cannot
                        // change the string passed to isMenuEnabled.
                        val upperCode = item.key.uppercase(Locale.ROOT)
                        // An item that isMenuEnabled rejects is still kept when
                        // item.key is blank.
                        if (!activity.isMenuEnabled(upperCode) && !item.key.isBlank()) {
                            continue
                        }
                        list.add(entry)
                    }
                    // The drawer counts as open when the function in second returns true or when
                    // the drawer state currently reports Open.
                    val open = ((second as Function0<*>).invoke() as Boolean) ||
                            drawerState.currentValue == DrawerValue.Open
                    // Both remembered menu lambdas are keyed only on the activity instance, and
                    // each is rebuilt only when that instance changes.
                    composer.startReplaceGroup(-170874539)
                    val changedSelect = composer.changedInstance(activity)
                    var selectAction = composer.rememberedValue()
                    if (changedSelect || selectAction === empty) {
                        selectAction = MenuLambda(activity, 1)
                        composer.updateRememberedValue(selectAction)
                    }
                    val onSelect = selectAction as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-170876276)
                    val changedSecond = composer.changedInstance(activity)
                    var secondAction = composer.rememberedValue()
                    if (changedSecond || secondAction === empty) {
                        secondAction = MenuLambda(activity, 2)
                        composer.updateRememberedValue(secondAction)
                    }
                    val onSecondAction = secondAction as Function1<*, *>
                    composer.endReplaceGroup()
                    // third is the screen content shown beside the drawer; selected may be null
                    // here.
                    ItemListData.DrawerScreen(
                        activity.screenTitle, drawerState, selected, list, onSelect, onSecondAction, open,
                        null, null, third as ComposableLambda, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The lazy list state is remembered here and handed to the page content, so
                    // the list position survives recomposition.
                    val listState = composeValue({ rememberLazyListState() }, composer)
                    composer.startReplaceGroup(-1967506392)
                    var filterState = composer.rememberedValue()
                    // The filter state has no key, so it is created once and then kept across
                    // recompositions and tab changes; the page content receives it to read and
                    // update.
                    if (filterState === empty) {
                        filterState = mutableStateOf(CouponFilter(), structuralEqualityPolicy())
                        composer.updateRememberedValue(filterState)
                    }
                    val filter = filterState as MutableState<CouponFilter>
                    composer.endReplaceGroup()
                    val activity = second as CouponActivity
                    // Reading intValue during composition means a change of tab recomposes this
                    // branch.
                    val page = activity.selectedTab.intValue
                    // The page content gets the coupon params, activity, list and the two strings
                    // from the values captured in this lambda.
                    val pageContent = composeValue({ rememberComposableLambda(
                            1181088567, true,
                            CouponPageContent(
                                third as CouponParams, activity, fourth as List<*>, listState,
                                first as String, fifth as String, filter
                            ),
                    ) }, composer)
                    // Crossfade animates whenever page changes and draws the page content for the
                    // page index it receives.
                    invokeComposable({ Crossfade(page, label = "content") { p -> pageContent(p, currentComposer, 0) } }, composer)
                }
            }
        }
        // Each branch, including a skipped one, ends here with Unit.
        return Unit
    }
}
