/*
 * Replays either ItemListData.showCount or CouponScreen.CouponIconButton with captured arguments.
 * The choice is made by kind, which is fixed by the constructor used.
 */
package app.ui2;

import app.compose.ui.CouponScreen;

import app.forms.ColorPalette;
import app.forms.ContactRecord;

public final class DelegatingComposable implements Z7.e_2 {
    /**
     * Holds a ContactRecord when kind is 0 and a Z7.a_2 otherwise; invoke casts it back according
     * to kind.
     */
    public final Object content;
    public final ColorPalette modifier;
    public final int index;
    public final int kind;
    public final int changed;

    public DelegatingComposable(ContactRecord contactRecord, int i, ColorPalette colorPalette, int i2) {
        this.kind = 0;
        this.content = contactRecord;
        this.index = i;
        this.modifier = colorPalette;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        J0.p_2 composer = (J0.p_2) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // The stored flags get bit 0 set before going through J0.d_2.b0, so a stored 4
                // enters as 5.
                int changedFlags = J0.d_2.b0(this.changed | 1);
                ItemListData.showCount((ContactRecord) this.content, this.index, this.modifier, composer, changedFlags);
                return M7.q_2.a;
            }
            default: {
                int changedFlags2 = J0.d_2.b0(this.changed | 1);
                CouponScreen.CouponIconButton(this.index, this.modifier, (Z7.a_2) this.content, composer, changedFlags2);
                return M7.q_2.a;
            }
        }
    }

    /**
     * Parameter order differs from the other constructor: here the second int is the change flags
     * and the first is the index.
     */
    public DelegatingComposable(int i, int i2, Z7.a_2 function0, ColorPalette colorPalette) {
        this.kind = 1;
        this.index = i;
        this.modifier = colorPalette;
        this.content = function0;
        this.changed = i2;
    }
}
