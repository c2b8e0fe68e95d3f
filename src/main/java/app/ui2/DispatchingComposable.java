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

/**
 * One class serves five screens. kind is set by the constructor used and picks the target in
 * invoke. The fields are untyped slots, so each case's casts must match what its constructor
 * stored.
 */
public final class DispatchingComposable implements Z7.e_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object modifier;
    public final Object thirdParam;
    public final Z7.a_2 fourth;
    public final int changed;
    public final int kind;

    /**
     * kind 0: first and second are ContactRecords, third holds the settings, thirdParam the
     * callback and modifier the palette.
     */
    public DispatchingComposable(ContactRecord contactRecord, AppSettings appSettings, ContactRecord contactRecord2, Z7.c_2 function1, ColorPalette colorPalette, Z7.a_2 function0, int i) {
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
     * kind 1: third holds the modifier chain and thirdParam the callback.
     */
    public DispatchingComposable(FormElementData formElementData, ItemListState itemListState, V0.q_2 modifierChain, ColorPalette colorPalette, Z7.a_2 function0, Z7.c_2 function1, int i) {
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
     * kind 2: second and third hold the two strings in order, and thirdParam holds the callback.
     */
    public DispatchingComposable(ItemListState itemListState, String str, String str2, Z7.a_2 function0, ColorPalette colorPalette, Z7.c_2 function1, int i) {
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
     * kind 3: thirdParam holds the t0.z value, not a callback.
     */
    public DispatchingComposable(String str, String str2, OrderViewModel orderViewModel, ColorPalette colorPalette, t0.z checkoutConfig, Z7.a_2 function0, int i) {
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
     * kind 4: modifier holds the third string, not a palette, and str2 is stored in thirdParam.
     */
    public DispatchingComposable(ImagePicker imagePicker, OrderViewModel orderViewModel, String str, String str2, String str3, Z7.a_2 function0, int i) {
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
        switch (this.kind) {
            case 0: {
                J0.p_2 composer = (J0.p_2) obj;
                ((Number) obj2).intValue();
                ItemListData.drawSelectableItem((ContactRecord) this.first, (AppSettings) this.third, (ContactRecord) this.second, (Z7.c_2) this.thirdParam, (ColorPalette) this.modifier, this.fourth, composer, J0.d_2.b0(this.changed | 1));
                return M7.q_2.a;
            }
            case 1: {
                J0.p_2 composer2 = (J0.p_2) obj;
                ((Number) obj2).intValue();
                // OR with 1 sets the lowest flag bit, so 0 becomes 1.
                int changedFlags = J0.d_2.b0(this.changed | 1);
                SelectorPanels.ValueSelector((FormElementData) this.first, (ItemListState) this.second, (V0.q_2) this.third, (ColorPalette) this.modifier, this.fourth, (Z7.c_2) this.thirdParam, composer2, changedFlags);
                return M7.q_2.a;
            }
            case 2: {
                J0.p_2 composer3 = (J0.p_2) obj;
                ((Number) obj2).intValue();
                DateSelectionDialogs.ShowItemDateDialog((ItemListState) this.first, (String) this.second, (String) this.third, this.fourth, (ColorPalette) this.modifier, (Z7.c_2) this.thirdParam, composer3, J0.d_2.b0(this.changed | 1));
                return M7.q_2.a;
            }
            case 3: {
                J0.p_2 composer4 = (J0.p_2) obj;
                ((Number) obj2).intValue();
                CartScreens.CheckoutScreen((String) this.first, (String) this.second, (OrderViewModel) this.third, (ColorPalette) this.modifier, (t0.z) this.thirdParam, this.fourth, composer4, J0.d_2.b0(this.changed | 1));
                return M7.q_2.a;
            }
            // Any kind other than 0 to 3 lands here and is cast to the kind 4 layout.
            default: {
                J0.p_2 composer5 = (J0.p_2) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = J0.d_2.b0(this.changed | 1);
                FormScreenKt.FormScreen((ImagePicker) this.first, (OrderViewModel) this.second, (String) this.third, (String) this.thirdParam, (String) this.modifier, this.fourth, composer5, changedFlags2);
                return M7.q_2.a;
            }
        }
    }
}
