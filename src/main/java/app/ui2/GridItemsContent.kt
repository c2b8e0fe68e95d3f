/*
 * Composes one cell of a lazy grid for the item at the given index. It works out which inputs
 * changed and skips when it is allowed to. Otherwise it emits a layout node whose measure policy
 * comes from LayoutNodes.columnMeasurePolicy, holding the item's content, an info cell and an
 * optional footer. Scope, index, composer and changed flags arrive as arguments, while the list,
 * the group filter and the two settings states come from the constructor. Replace groups and the
 * node must be opened and closed in strict nesting order, or the composer's slot table goes out of
 * step.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import app.compose.LayoutNodes
import app.compose.applyNodeValue
import app.compose.setNodeValue
import app.forms.CardSettings
import app.forms.ItemGroups
import app.forms.Showable

/**
 * itemsList must cover every index the grid passes in, since the cell reads itemsList[index] and
 * casts it to Showable. itemClickAction must hold a CardSettings and itemsNearbyBlock a List.
 */
class GridItemsContent(
    @JvmField val itemsList: List<*>,
    @JvmField val filterLambda: ItemGroups,
    @JvmField val itemContent: (Any?, Any?, Any?, Any?) -> Any?,
    @JvmField val itemInfoCellContent: ComposableLambda,
    @JvmField val showFooter: Boolean,
    @JvmField val footerContent: ((Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val itemClickAction: MutableState<*>,
    @JvmField val itemsNearbyBlock: MutableState<*>,
) : kotlin.jvm.internal.Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as LazyGridItemScope
        val index = (o1 as Number).toInt()
        val composer = o2 as Composer
        val changed = (o3 as Number).toInt()
        var dirty: Int
        // When the caller left the scope bits (6) unset, they are computed here, 4 if
        // composer.changed(scope) is true and 2 otherwise. The index bits (0x30) are filled the same way
        // with 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 0x93 keeps bits 0x80, 0x10, 0x02 and 0x01, and skipping needs 0x80, 0x10 and 0x02 set
        // with 0x01 clear. Example: changed 128 with scope and index unchanged gives 128 or 2 or
        // 16 = 146, so the cell skips if the composer is skipping. Changed 0 gives 18 and always
        // recomposes.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = itemsList[index] as Showable
            composer.startReplaceGroup(-622647503)
            // Column node holding the item, centered horizontally
            val horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
            val verticalArrangement: Arrangement.Vertical = Arrangement.Center
            val modifier: Modifier = with(scope) { Modifier.animateItem() }
            val measurePolicy: MeasurePolicy = LayoutNodes.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 54)
            val keyHash = composer.compoundKeyHash
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier: Modifier = composer.materialize(modifier)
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
            // The key hash is pushed to the node only when inserting or when the remembered value
            // differs from compoundKeyHash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                applyNodeValue(composer, setKeyHash, keyHash)
            }
            setNodeValue(composer, LayoutNodes.SET_MODIFIER, materializedModifier)
            // The item content is called conditionally, so it sits in its own replace group. A
            // change in matchesGroup then replaces just that group instead of shifting the slots
            // that follow it.
            composer.startReplaceGroup(86647208)
            if (filterLambda.matchesGroup(item)) {
                // Only bits 0x70 of dirty are forwarded as the callee's changed flags, and the
                // scope bits are dropped.
                itemContent(item, index, composer, dirty and 0x70)
            }
            composer.endReplaceGroup()
            val settings = itemClickAction.value as CardSettings
            val flags = dirty and 0x70
            itemInfoCellContent.invoke(item, index, settings, composer, flags)
            composer.startReplaceGroup(86653302)
            // Separator after the item in layout mode 1, skipped after the last item unless enabled
            if ((itemClickAction.value as CardSettings).layoutMode == 1 &&
                (showFooter || index != (itemsNearbyBlock.value as List<*>).lastIndex)
            ) {
                val footerContent = this.footerContent
                if (footerContent != null) {
                    footerContent(item, index, composer, flags)
                }
            }
            // These three calls close startReplaceGroup(86653302), the node opened by startReusableNode(), and startReplaceGroup(-622647503), in
            // that order.
            composer.endReplaceGroup()
            composer.endNode()
            composer.endReplaceGroup()
        }
        return Unit
    }
}
