package app.couponui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.booking.item.CouponData
import app.booking.item.CouponFilter
import app.booking.item.CouponInfo
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.zxing.BarcodeFormat
import app.compose.ComposableContent
import app.compose.invokeComposable
import app.compose.ui.CouponScreen
import app.coupon.ApplyCouponCode
import app.coupon.SetCouponItems
import app.coupon2.CouponParams
import app.coroutine.ActionDispatcher
import app.forms.CardSettings
import app.forms.Showable
import app.ui2.Filter
import app.ui2.TopBar
import app.ui2.itemList
import app.ui2.renderCouponItem
import it.nbf.galvebex.view.coupon.CouponActivity

/**
 * One page of the coupon screen. Page 0: the title, the list filters ([tabs], COUPONLIST per filter)
 * and the coupons of the chosen filter; a tap opens the coupon on page 1. Any other page: the coupon
 * kept in [filter], with its codes [couponCodes] and [statusCodes], then its detail and code (COUPONGET); back returns
 * to the list.
 */
class CouponPageContent(
    private val params: CouponParams,
    private val activity: CouponActivity,
    private val tabs: List<*>,
    private val listState: LazyListState,
    private val couponCodes: String,
    private val statusCodes: String,
    private val filter: MutableState<CouponFilter>,
) : (Int, Composer, Int) -> Unit {

    override fun invoke(page: Int, composer: Composer, changed: Int) = invokeComposable({ Page(page) }, composer)

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Page(page: Int) {
        val pool = activity.cardPoolViewModel
        val coupon = filter.value.coupon
        if (page == 0 || coupon == null) {
            LaunchedEffect(tabs) { SetCouponItems(pool, tabs as List<Filter>)() }
            Column(Modifier.fillMaxSize()) {
                TopBar(params.title, onBack = activity.backAction)
                itemList(pool.queue, Modifier.weight(1f), more = pool.pool, onLastItemVisible = {
                    pool.pool.selectedFilterRes?.let { with(pool) { pool.queue.handleResult(it, false) { f -> app.api.couponListLoader(pool, true, f) } } }
                }, itemContent = CouponRow())
            }
        } else {
            val info = activity.gameInfoViewModel
            // The opened coupon's detail and code (COUPONGET), loaded afresh each time a coupon is opened; the code shows
            // as a barcode until the QR code is asked for.
            val format = remember(coupon) { mutableStateOf(BarcodeFormat.CODE_128) }
            LaunchedEffect(coupon) {
                info.gameInfoState.value = CouponInfo()
                ApplyCouponCode(info, coupon.code)()
            }
            Column(Modifier.fillMaxSize()) {
                CouponScreen(
                    coupon, couponCodes, statusCodes, Modifier.weight(1f), viewModel = activity.gameViewModel,
                    onBack = { activity.setTab(0) },
                    onCouponRequested = { activity.setTab(0); pool.pool.selectedFilterRes?.let { ActionDispatcher(2, pool)(it) } },
                    onShowCouponInfo = { ApplyCouponCode(info, coupon.code)() },
                    onShowBarcode = { format.value = BarcodeFormat.CODE_128; ApplyCouponCode(info, coupon.code)() },
                    onShowQRCode = { format.value = BarcodeFormat.QR_CODE; ApplyCouponCode(info, coupon.code)() },
                )
                val detail = info.gameInfoState.value
                if (detail.couponCode == coupon.code) CouponCodeContent(detail, format.value)
            }
        }
    }

    /** A coupon card; a tap keeps the coupon and turns to page 1. */
    private inner class CouponRow : ComposableContent {
        @Composable
        override fun invoke(item: Showable, index: Int, settings: CardSettings) {
            renderCouponItem(item as CouponData) { picked ->
                filter.value = filter.value.copy(filter = pool().pool.selectedFilterRes, coupon = picked)
                activity.setTab(1)
            }
        }
    }

    private fun pool() = activity.cardPoolViewModel
}
