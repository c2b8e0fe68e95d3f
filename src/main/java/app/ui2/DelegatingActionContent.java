package app.ui2;

import app.booking.item.CouponData;

import app.forms.ColorPalette;

/**
 * switching picks the piece: 0 is the price, 1 the title, and anything else the subtitle. Each
 * gets the same coupon, palette and stored flags with the lowest bit set.
 */
public final class DelegatingActionContent implements Z7.e_2 {
    public final CouponData painter;
    public final ColorPalette modifier;
    public final int changed;
    public final int switching;

    /**
     * i is the changed flags and i2 is the switching value. Swapping them selects the wrong piece.
     */
    public DelegatingActionContent(CouponData couponData, ColorPalette colorPalette, int i, int i2) {
        this.switching = i2;
        this.painter = couponData;
        this.modifier = colorPalette;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching) {
            case 0: {
                J0.p_2 composer = (J0.p_2) obj;
                ((Number) obj2).intValue();
                int changedFlags = this.changed | 1;
                CouponItemsKt.renderPrice(this.painter, this.modifier, composer, J0.d_2.b0(changedFlags));
                return M7.q_2.a;
            }
            case 1: {
                J0.p_2 composer2 = (J0.p_2) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = this.changed | 1;
                CouponItemsKt.renderTitle(this.painter, this.modifier, composer2, J0.d_2.b0(changedFlags2));
                return M7.q_2.a;
            }
            default: {
                J0.p_2 composer3 = (J0.p_2) obj;
                ((Number) obj2).intValue();
                int changedFlags3 = this.changed | 1;
                CouponItemsKt.renderSubtitle(this.painter, this.modifier, composer3, J0.d_2.b0(changedFlags3));
                return M7.q_2.a;
            }
        }
    }
}
