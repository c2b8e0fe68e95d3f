/*
 * Packs up to four captured arguments and a Compose changed mask so that one Function2 can call
 * any of ten composables again when the runtime invokes it with a Composer and an Integer. The
 * kind field picks the target. Kinds 0 to 8 each have a case, and any other value, such as the 9
 * set by the product-and-palette constructor, falls to the default cart item panel. The
 * constructors differ only in which field each argument lands in. Each case casts the fields back
 * in the order its target expects, so a constructor and the case it feeds must be changed
 * together.
 */
package app.order.ui;

import app.api.PlayViewModel;
import app.booking.item.CouponData;
import app.booking.item.PremioData;
import app.booking.item.ProductData;
import app.booking.item.ReferenzaData;
import app.booking.item.SignupListData;
import app.compose.ui.DateSelectionComponents;
import app.compose.ui.AlertDialogsKt;
import app.forms.ColorPalette;
import app.scan.CartItemPanelKt;
import app.scan.CartScreens;
import app.ui2.CardsKt;
import app.ui2.CouponItemsKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import it.nbf.galvebex.view.order.OrderListActivity;
import it.nbf.galvebex.view.pdv.PdvDetailActivity;
import it.nbf.galvebex.view.register.SignupActivity;

import java.util.ArrayList;

/**
 * Shared recomposition lambda: {@code kind} selects which composable is called
 * again with the captured arguments.
 */
public final class ActionLambda implements Function2 {

    /**
     * Selects the switch case in invoke. It comes from the last constructor argument, except in
     * the two typed constructors, which fix it at 7 and 9.
     */
    public final int kind;

    /**
     * The four captured arguments are typed only as Object, and their real types depend on kind.
     * invoke casts them, so a kind paired with the wrong arguments fails with ClassCastException
     * on recomposition.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Compose changed mask captured at the original call; invoke ORs in 1 before passing it
     * through updateChangedFlags.
     */
    public final int changed;

    /**
     * Stores the arguments in order, with the Function0 as fourth. Case 0, for example, reads
     * fourth as its Function0 and third as its Function1.
     */
    public ActionLambda(Object obj, Object obj2, Object obj3, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = function0;
        this.changed = i;
    }

    /**
     * Each case dereferences the Integer argument and otherwise ignores it, makes exactly one
     * call, and returns Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object third = this.third;
        Object fourth = this.fourth;
        Object second = this.second;
        int i = this.changed;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int i2 = OrderListActivity.ORDER_DEFAULT_CODE;
                // Example: a captured mask of 6 becomes 6 | 1 = 7 before updateChangedFlags; every
                // case sets the low bit the same way.
                int i0 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((OrderListActivity) first).renderContent((ProductData) second, (Function0) fourth, (Function1) third, composer, i0);
                return unit;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                String str = (String) fourth;
                int i3 = PdvDetailActivity.DEFAULT_DETAIL_STATE;
                int i02 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((PdvDetailActivity) first).ExpandableRow((String) second, str, (ColorPalette) third, composer2, i02);
                return unit;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Modifier modifierChain = (Modifier) third;
                int i4 = SignupActivity.DEFAULT_FLAGS;
                int i03 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((SignupActivity) first).renderTitle((SignupListData) second, modifierChain, (Function0) fourth, composer3, i03);
                return unit;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i04 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // Reads fourth as the palette and third as the callback. For an instance built
                // with the second constructor, this restores its argument order.
                CouponItemsKt.renderCouponItem((CouponData) first, (Modifier) second, (ColorPalette) fourth, (Function1) third, composer4, i04, 0);
                return unit;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i05 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                CardsKt.premioItemCard((PremioData) first, (Modifier) second, (ColorPalette) third, (Function0) fourth, composer5, i05);
                return unit;
            case 5:
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i06 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                Function1 function12 = (Function1) third;
                CardsKt.clickableItemCard((ReferenzaData) first, (Modifier) second, (ColorPalette) fourth, function12, composer6, i06);
                return unit;
            case 6:
                Composer composer7 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i07 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ColorPalette colorPalette = (ColorPalette) third;
                DateSelectionComponents.DateSelectionScreen((String) first, (String) second, (PlayViewModel) fourth, colorPalette, composer7, i07, 0);
                return unit;
            case 7:
                Composer composer8 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i08 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                AlertDialogsKt.showAlertDialog((String) first, (Function0) fourth, (Function0) second, (Function0) third, composer8, i08);
                return unit;
            case 8:
                Composer composer9 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i09 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ColorPalette colorPalette2 = (ColorPalette) third;
                CartScreens.INSTANCE.CartSummary((ArrayList) first, (String) second, colorPalette2, (Function0) fourth, composer9, i09);
                return unit;
            default:
                Composer composer10 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i010 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                CartItemPanelKt.CartItemPanel((ProductData) second, (ColorPalette) first, (Function0) fourth, (Function0) third, composer10, i010, 0);
                return unit;
        }
    }

    /**
     * Unlike the first constructor, this one swaps the last two objects: obj3 goes to fourth and
     * obj4 to third.
     */
    public ActionLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.fourth = obj3;
        this.third = obj4;
        this.changed = i;
    }

    /**
     * Fixes kind 7 and shuffles the fields: str goes to first, function0 to fourth, function02 to
     * second and function03 to third. Case 7 reads first, fourth, second, third, so
     * showAlertDialog gets the four arguments back in constructor order.
     */
    public ActionLambda(String str, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.kind = 7;
        this.first = str;
        this.fourth = function0;
        this.second = function02;
        this.third = function03;
        this.changed = i;
    }

    /**
     * Fixes kind 9, which reaches the default case. colorPalette goes to first and productData to
     * second. The default case passes second, first, fourth, third, so CartItemPanel receives
     * productData, colorPalette, function0, function02.
     */
    public ActionLambda(ProductData productData, ColorPalette colorPalette, Function0 function0, Function0 function02, int i) {
        this.kind = 9;
        this.first = colorPalette;
        this.second = productData;
        this.fourth = function0;
        this.third = function02;
        this.changed = i;
    }
}
