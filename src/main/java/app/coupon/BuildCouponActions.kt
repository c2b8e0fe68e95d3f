/*
 * Turns a coupon's code and status strings into labelled actions for the game view model. It first
 * stores the coupon and the four screen callbacks on the view model and clears every flag. It then
 * builds a list of label-to-action pairs, raising a flag for each kind of action it adds, and
 * publishes the list once to items. The outer branch depends on whether the coupon url is blank,
 * and each branch then checks whether both split lists are non-empty.
 */
package app.coupon

import it.nbf.galvebex.R
import app.api.GameViewModel
import app.booking.item.CouponData
import app.flow2.getAppString

internal class BuildCouponActions(
    private val viewModel: GameViewModel,
    private val coupon: CouponData,
    private val couponCodes: String,
    private val statusCodes: String,
    private val onCouponRequested: () -> Unit,
    private val onShowCouponInfo: () -> Unit,
    private val onShowBarcode: () -> Unit,
    private val onShowQRCode: () -> Unit,
) {
    operator fun invoke() {
        // The callbacks are stored before the list is built because the pairs below reference
        // viewModel.onClose, onStart and onRetry.
        viewModel.config = coupon
        viewModel.onStop = onCouponRequested
        viewModel.onRetry = onShowCouponInfo
        viewModel.onClose = onShowBarcode
        viewModel.onStart = onShowQRCode

        val actions = buildList<Pair<String, () -> Any?>> {
            val couponUrl = coupon.url.ifBlank { "" }
            // Both strings are '*'-separated and empty segments are dropped, so "A**B" gives [A,
            // B].
            val validCodes = couponCodes.split(*charArrayOf('*')).filterNot(String::isBlank)
            val validStatus = statusCodes.split(*charArrayOf('*')).filterNot(String::isBlank)
            viewModel.isReady.value = false
            viewModel.isBusy.value = false
            viewModel.isDialogShown.value = false
            viewModel.isFinished.value = false
            viewModel.isLoading.value = false
            viewModel.setConfirmed(false)

            // decide following couponUrl/codes/status strings
            if (couponUrl.equals("", ignoreCase = true)) {
                // If either list is empty, three fixed labelled actions are used instead of
                // per-code ones.
                if (validCodes.isEmpty() || validStatus.isEmpty()) {
                    add(getAppString(R.string.retry_coupon_text) to viewModel.onClose)
                    add(getAppString(R.string.show_code_text) to viewModel.onStart)
                    add(getAppString(R.string.digital_loyalty_text) to viewModel.onRetry)
                    viewModel.isReady.value = true
                    viewModel.isBusy.value = true
                } else validCodes.forEachIndexed { i, code ->
                    when (validStatus.getOrNull(i)) {
                        "01" -> {
                            add(code to viewModel.onClose)
                            viewModel.isReady.value = true
                        }

                        "02" -> {
                            add(code to viewModel.onStart)
                            viewModel.isBusy.value = true
                        }

                        "05" -> {
                            add(code to viewModel.onRetry)
                            viewModel.isDialogShown.value = true
                        }
                    }
                }
            } else {
                val couponBarcode = coupon.barcode
                val expirationDate = coupon.validitaRitiroDal
                val linkText = coupon.validitaRitiroAl
                if (validCodes.isEmpty() || validStatus.isEmpty()) {
                    if (couponBarcode.startsWith("")) {
                        // Because it is wrapped in a lambda, this calls whatever onRetry holds at
                        // click time, whereas a bare viewModel.onRetry reference captures the
                        // value held now.
                        add(getAppString(R.string.show_barcode_text) to { viewModel.onRetry() })
                        viewModel.isLoading.value = true
                    }
                    // The link action needs both validitaRitiroDal and validitaRitiroAl to be
                    // non-blank, and the latter becomes its label.
                    if (expirationDate.isNotBlank() && linkText.isNotBlank()) {
                        add(linkText to viewModel::openGame)
                        viewModel.isFinished.value = true
                    }
                    add(getAppString(R.string.digital_loyalty_text) to viewModel.onRetry)
                } else validCodes.forEachIndexed { i, code ->
                    when (validStatus.getOrNull(i)) {
                        "03" -> if (couponBarcode.startsWith("")) {
                            add(code to { viewModel.onRetry() })
                            viewModel.isLoading.value = true
                        }

                        "04" ->
                            if (expirationDate.isNotBlank() && linkText.isNotBlank()) {
                                add(code to viewModel::openGame)
                                viewModel.isFinished.value = true
                            }

                        "05" -> {
                            add(code to viewModel.onRetry)
                            viewModel.isDialogShown.value = true
                        }
                    }
                }
            }
        }
        // The list is published once, after it is built, so observers see only the finished list.
        viewModel.items.value = actions
    }
}
