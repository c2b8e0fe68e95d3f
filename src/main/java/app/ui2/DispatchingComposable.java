/*
 * Replays one of five composable calls from values captured at construction. Each constructor
 * fixes kind and fills the same untyped fields with different argument types. invoke switches on
 * kind, casts the fields back and calls ItemListData, SelectorPanels, DateSelectionDialogs,
 * CartScreens or FormScreenKt. Which field a value lands in follows the constructor, not the
 * field's name, so a constructor and its matching case must change together.
 */
package app.ui2;

import app.api.OrderViewModel;

import app.booking.item.FormElementData;

import app.config2.AppSettings;

import app.compose.ui.SelectorPanels;

import app.flow3.ImagePicker;

import app.forms.ColorPalette;
import app.forms.ContactRecord;
import app.forms.ItemListState;

import app.scan.CartScreens;
import app.scan.DateSelectionDialogs;
import app.scan.FormScreenKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.lazy.LazyListState;

public final class DispatchingComposable implements Function2 {
    /**
     * Fields are untyped because their roles shift by kind. For example, modifier holds a
     * ColorPalette in kinds 0 to 3 but a String in kind 4, and thirdParam holds a Function1, a
     * LazyListState or a String.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object modifier;
    public final Object thirdParam;
    public final Function0 fourth;
    public final int changed;
    public final int kind;

    /**
     * In kind 0 the second ContactRecord goes to second and the AppSettings to third. invoke
     * passes them in the order first, third, second.
     */
    public DispatchingComposable(ContactRecord contactRecord, AppSettings appSettings, ContactRecord contactRecord2, Function1 function1, ColorPalette colorPalette, Function0 function0, int i) {
        this.kind = 0;
        this.first = contactRecord;
        this.third = appSettings;
        this.second = contactRecord2;
        this.thirdParam = function1;
        this.modifier = colorPalette;
        this.fourth = function0;
        this.changed = i;
    }

    /**
     * In kind 1 the Modifier lands in third and the Function1 in thirdParam, matching
     * ValueSelector's argument order.
     */
    public DispatchingComposable(FormElementData formElementData, ItemListState itemListState, Modifier modifierChain, ColorPalette colorPalette, Function0 function0, Function1 function1, int i) {
        this.kind = 1;
        this.first = formElementData;
        this.second = itemListState;
        this.third = modifierChain;
        this.modifier = colorPalette;
        this.fourth = function0;
        this.thirdParam = function1;
        this.changed = i;
    }

    /**
     * In kind 2 the two strings go to second and third, and the Function1 becomes the last
     * argument before the composer in showItemDateDialog.
     */
    public DispatchingComposable(ItemListState itemListState, String str, String str2, Function0 function0, ColorPalette colorPalette, Function1 function1, int i) {
        this.kind = 2;
        this.first = itemListState;
        this.second = str;
        this.third = str2;
        this.fourth = function0;
        this.modifier = colorPalette;
        this.thirdParam = function1;
        this.changed = i;
    }

    /**
     * kind 3: thirdParam holds the LazyListState value, not a callback.
     */
    public DispatchingComposable(String str, String str2, OrderViewModel orderViewModel, ColorPalette colorPalette, LazyListState checkoutConfig, Function0 function0, int i) {
        this.kind = 3;
        this.first = str;
        this.second = str2;
        this.third = orderViewModel;
        this.modifier = colorPalette;
        this.thirdParam = checkoutConfig;
        this.fourth = function0;
        this.changed = i;
    }

    /**
     * In kind 4 three strings fill third, thirdParam and modifier, in that order, and reach
     * FormScreen in the same order.
     */
    public DispatchingComposable(ImagePicker imagePicker, OrderViewModel orderViewModel, String str, String str2, String str3, Function0 function0, int i) {
        this.kind = 4;
        this.first = imagePicker;
        this.second = orderViewModel;
        this.third = str;
        this.thirdParam = str2;
        this.modifier = str3;
        this.fourth = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case unboxes and drops the second argument, then sets bit 0 of the stored flags
        // before updateChangedFlags, so a stored 8 is sent as 9. A field holding the wrong type
        // for its kind throws ClassCastException at the cast.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ItemListData.drawSelectableItem((ContactRecord) this.first, (AppSettings) this.third, (ContactRecord) this.second, (Function1) this.thirdParam, (ColorPalette) this.modifier, this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SelectorPanels.ValueSelector((FormElementData) this.first, (ItemListState) this.second, (Modifier) this.third, (ColorPalette) this.modifier, this.fourth, (Function1) this.thirdParam, composer2, changedFlags, 0);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                DateSelectionDialogs.INSTANCE.showItemDateDialog((ItemListState) this.first, (String) this.second, (String) this.third, this.fourth, (ColorPalette) this.modifier, (Function1) this.thirdParam, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                CartScreens.INSTANCE.checkoutScreen((String) this.first, (String) this.second, (OrderViewModel) this.third, (ColorPalette) this.modifier, (LazyListState) this.thirdParam, this.fourth, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
            }
            // Reached for kind 4 and for any other kind. FormScreen takes no trailing int after
            // the flags, unlike the four calls above, which each pass 0.
            default: {
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormScreenKt.FormScreen((ImagePicker) this.first, (OrderViewModel) this.second, (String) this.third, (String) this.thirdParam, (String) this.modifier, this.fourth, composer5, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
