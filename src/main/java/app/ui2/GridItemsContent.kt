package app.ui2

import app.forms.CardSettings
import app.forms.ItemGroups
import app.forms.Showable

class GridItemsContent(
    @JvmField val itemsList: List<*>,
    @JvmField val filterLambda: ItemGroups,
    @JvmField val itemContent: Z7.g_2,
    @JvmField val itemInfoCellContent: R0.a_2,
    @JvmField val showFooter: Boolean,
    @JvmField val footerContent: Z7.g_2?,
    @JvmField val itemClickAction: J0.b0_2,
    @JvmField val itemsNearbyBlock: J0.b0_2,
) : kotlin.jvm.internal.Lambda<Any?>(4), Z7.g_2 {

    /**
     * Composes the item at index, which must be a valid position in itemsList.
     */
    override fun f(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as t0.j
        val index = (o1 as Number).toInt()
        val composer = o2 as J0.p_2
        val changed = (o3 as Number).toInt()
        var dirty: Int
        // When the caller left the scope bits (6) unset, they are computed here, 4 if
        // composer.f(scope) is true and 2 otherwise. The index bits (0x30) are filled the same way
        // with 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // 0x93 masked to 146 (0x92) means both parameters report no change and bit 0 is clear.
        // Only then, and if the composer allows skipping, is the item skipped.
        if ((dirty and 0x93) == 146 && composer.A()) {
            composer.O()
        } else {
            // Every list element must be a Showable, or this cast throws.
            val item = itemsList[index] as Showable
            composer.U(-622647503)
            // Column node holding the item, centered horizontally
            val horizontalAlignment: V0.g_2 = V0.b_2.i0
            val verticalArrangement: r0.g_2 = r0.l_2.e
            val modifier: V0.q_2 = t0.j.a(scope)
            val measurePolicy: r0.x_2 = r0.w_2.a(verticalArrangement, horizontalAlignment, composer, 54)
            val keyHash = composer.P
            val localMap: J0.m0_2 = composer.m()
            val materializedModifier: V0.q_2 = V0.a_2.d(composer, modifier)
            val nodeFactory: u1.i_2 = u1.j.b
            composer.Y()
            // A node is created from the factory only while inserting. Otherwise the existing node
            // is reused.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            J0.d_2.W(composer, u1.j.f, measurePolicy)
            J0.d_2.W(composer, u1.j.e, localMap)
            val setKeyHash: u1.h_2 = u1.j.g
            // The key hash is set only on insert or when the stored value differs from keyHash.
            if (composer.O || composer.J() != keyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2.t(keyHash, composer, keyHash, setKeyHash)
            }
            J0.d_2.W(composer, u1.j.d, materializedModifier)
            composer.U(86647208)
            // itemContent runs only for items that start a group.
            if (filterLambda.startsGroup(item)) {
                itemContent.f(item, index, composer, dirty and 0x70)
            }
            composer.p(false)
            val settings = itemClickAction.value as CardSettings
            // Only the index bits (0x70) are passed on to child content.
            val flags = dirty and 0x70
            itemInfoCellContent.e(item, index, settings, composer, flags)
            composer.U(86653302)
            // Separator after the item in layout mode 1, skipped after the last item unless enabled
            if ((itemClickAction.value as CardSettings).layoutMode == 1 &&
                (showFooter || index != N7.n_2.e(itemsNearbyBlock.value as List<*>))
            ) {
                val footerContent = this.footerContent
                if (footerContent != null) {
                    footerContent.f(item, index, composer, flags)
                }
            }
            // These three calls close U(86653302), the node opened by Y(), and U(-622647503), in
            // that order.
            composer.p(false)
            composer.p(true)
            composer.p(false)
        }
        return Unit
    }
}
