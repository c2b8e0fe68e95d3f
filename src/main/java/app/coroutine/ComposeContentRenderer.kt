/*
 * Renders one list card in Compose, picking the card composable and its click target from a fixed
 * case index given at construction. Both the untyped target and the content are cast for each
 * case, so a mismatched pair fails with a ClassCastException during composition. Click handlers
 * are method references bound to the target, except in case 3, which wraps the view model in
 * DispatchAction and sends change events to the product itself.
 */
package app.coroutine

import androidx.compose.runtime.Composable
import app.api.OrderViewModel
import app.booking.item.NewsData
import app.booking.item.PdvItemData
import app.booking.item.ProductData
import app.booking.item.ReferenzaData
import app.compose.ComposableContent
import app.forms.CardSettings
import app.forms.Showable
import app.scan.CartItemPanel
import app.ui2.CategoryItems
import app.ui2.SocialIconBar
import app.ui2.clickableItemCard
import app.ui2.localColors
import it.nbf.galvebex.view.ReferenzeActivity
import it.nbf.galvebex.view.homenews.HomeActivity
import it.nbf.galvebex.view.pdv.PdvCategoryActivity
import it.nbf.galvebex.view.premi.PremioCategoryActivity

class ComposeContentRenderer(
    private val caseIndex: Int,
    private val target: Any
) : ComposableContent {
    @Composable
    override operator fun invoke(content: Showable, index: Int, layout: CardSettings) {
            // Index 4 and any other unmatched value, negative ones included, fall through to the
            // reference card.
            when (caseIndex) {
                0 -> SocialIconBar(
                    content as NewsData,
                    null,
                    onClick = (target as HomeActivity).viewModel::requestOpenContent
                )
                1 -> CategoryItems(
                    content as PdvItemData,
                    layout,
                    null,
                    null,
                    onClick = (target as PdvCategoryActivity)::onItemClick
                )
                2 -> CategoryItems(
                    content as PdvItemData,
                    layout,
                    null,
                    null,
                    onClick = (target as PremioCategoryActivity)::onItemClick
                )
                // Casting once into locals lets both lambdas capture the same product and view
                // model.
                3 -> {
                    val p = content as ProductData
                    val vm = target as OrderViewModel
                    CartItemPanel(
                        p,
                        localColors.current,
                        { DispatchAction(vm, 24, p)() },
                        { p.onChange() }
                    )
                }
                else -> // onItemClick
                    clickableItemCard(
                        content as ReferenzaData,
                        null,
                        null,
                        onClick = (target as ReferenzeActivity)::onItemClick
                    )
            }
        }
}

/** Opens a tapped home news item by its link type (SelectorDispatchFunction 0): a page, a post or its detail. */
fun app.api.ChannelViewModel.requestOpenContent(news: NewsData) {
    // Builds a SelectorDispatchFunction from the receiver, its class, the method name and its JVM
    // descriptor, then calls it at once with the news item.
    SelectorDispatchFunction(1, this, app.api.ChannelViewModel::class.java, "requestOpenContent", "requestOpenContent(Lapp/booking/item/NewsData;)V", 0, 0)(news)
}
