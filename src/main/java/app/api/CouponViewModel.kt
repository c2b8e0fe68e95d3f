/*
 * Checks a typed coupon code against the configured game choices and submits it through
 * LotteryApi. submit trims inputCode and checks it with isValidCode. A valid code is sent with a
 * GameResultContinuation; an invalid one puts gameParams.headline into errorMessage. As a
 * lifecycle observer, onResume requests the play list when canAutoLoad is set and the input is
 * blank. gameParams and gameSession are lateinit and must be assigned before submit.
 */
package app.api

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.mutableStateOf
import app.game.GameItem
import app.game.GameParams
import app.config2.LotteryApi
import app.scan.ScanUtils

class CouponViewModel : BaseEventViewModel(), DefaultLifecycleObserver {
    lateinit var gameParams: GameParams

    lateinit var gameSession: GameItem

    val canAutoLoad = mutableStateOf(false)
    @JvmField
    val couponCode = mutableStateOf("")
    val errorMessage = mutableStateOf("")
    val inputCode = mutableStateOf("")

    fun submit() {
        val code = inputCode.value.trim()
        if (isValidCode(code)) {
            // Clears any earlier error before the request starts.
            setError("")
            runAction(
                { LotteryApi.sendCoupon(gameSession, code) },
                true,
                GameResultContinuation(this, null) as RequestCallback
            )
        } else {
            setError(gameParams.headline)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (canAutoLoad.value && inputCode.value.isBlank()) {
            runAction(
                LotteryApi::giocataList,
                true,
                ErrorDisplayContinuation(this, null) as RequestCallback
            )
        }
    }

    // Every configured code type has to accept the code, together with its exclusive length bounds.
    fun isValidCode(code: String): Boolean {
        if (code.isBlank()) return false
        // Example: choices ["COUPON_NBF1"], firstLimits [5], secondLimits [12]. An 8-character
        // code passes if isTwoPrefixCode accepts it, while lengths 5 and 12 fail because both
        // bounds are strict. With an empty choices list, all() is true, so any non-blank code
        // passes.
        return gameParams.choices.mapIndexed { index, prefix ->
            val pattern = when (prefix) {
                "GIOCATA_NBF1" -> ScanUtils.isThreePrefixCode(code)
                "COUPON_NBF1" -> ScanUtils.isTwoPrefixCode(code)
                "CARD_NBF1" -> ScanUtils.hasValidCheckDigits(code)
                else -> true
            }
            // A missing limit entry defaults to -Int.MAX_VALUE or Int.MAX_VALUE, which leaves that
            // side unbounded.
            val minOk = code.length > (gameParams.firstLimits.getOrNull(index) ?: -Int.MAX_VALUE)
            val maxOk = code.length < (gameParams.secondLimits.getOrNull(index) ?: Int.MAX_VALUE)
            pattern && minOk && maxOk
        }.all { it }
    }

    fun setInputCode(code: String) {
        inputCode.value = code
    }

    fun setError(message: String) {
        errorMessage.value = message
    }
}
