/*
 * Shows the coupon list with tabs. onCreate reads CouponParams and two optional string extras from
 * the launching intent, combines the tab codes and tab values with zipToPairs, and binds three
 * lazily created view models. It then seeds the card pool view model with those pairs and sets up
 * swipeable content drawn by PremioContentLambda. selectedTab is Compose state, so composables
 * that read it recompose when setTab changes it.
 */
package it.nbf.galvebex.view.coupon

import androidx.lifecycle.ViewModelLazy
import app.premi.PremioContentLambda
import app.api.CardPoolViewModel
import app.api.GameInfoViewModel
import app.api.GameViewModel
import common.zipToPairs
import android.os.Bundle
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import app.forms.Screen
import app.flow3.BaseActivity
import app.coupon2.CouponActivityFunction
import app.coupon2.CouponBackAction
import app.coupon2.CouponParams
import app.coupon.SetCouponItems

class CouponActivity : BaseActivity(true) {

    val cardPoolViewModel: CardPoolViewModel by ViewModelLazy(
        CardPoolViewModel::class,
        CouponActivityFunction(this, 1),
        CouponActivityFunction(this, 0),
        CouponActivityFunction(this, 2))

    val gameViewModel: GameViewModel by ViewModelLazy(
        GameViewModel::class,
        CouponActivityFunction(this, 4),
        CouponActivityFunction(this, 3),
        CouponActivityFunction(this, 5))

    val gameInfoViewModel: GameInfoViewModel by ViewModelLazy(
        GameInfoViewModel::class,
        CouponActivityFunction(this, 7),
        CouponActivityFunction(this, 6),
        CouponActivityFunction(this, 8))

    /**
     * Starts on index 0, the first tab, and is not restored from savedInstanceState.
     */
    val selectedTab = mutableIntStateOf(0)

    fun setTab(i: Int) {
        selectedTab.intValue = i
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        val params = CouponParams(intent.extras)
        // A missing PARAM02 or PARAM03 extra becomes an empty string, so the content lambda never
        // receives null for these values.
        val s = intent.getStringExtra("PARAM02") ?: ""
        val s2 = intent.getStringExtra("PARAM03") ?: ""
        val pairs = zipToPairs(params.tabsCode, params.tabsValue)
        // All three view models are bound before setupSwipeableContent runs, so the content is set
        // up only after every view model has been bound.
        bindViewModel(gameViewModel)
        bindViewModel(cardPoolViewModel)
        bindViewModel(gameInfoViewModel)
        // The tabs are set before the first composition: the tab row draws the filters it finds then.
        SetCouponItems(cardPoolViewModel, pairs)()
        val screen = Screen.CouponList
        val backAction = CouponBackAction(this, 0)
        val content = PremioContentLambda(this, params, pairs, s, s2)
        setupSwipeableContent(screen, backAction, composableLambdaInstance(773954737, true, content))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
