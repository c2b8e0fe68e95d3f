/*
 * Replays one of three coupon renderers with the captured CouponData and ColorPalette. The
 * switching code picks the renderer, so one class serves the price, title and subtitle slots.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.booking.item.CouponData;

import app.forms.ColorPalette;

public final class DelegatingActionContent implements Function2 {
    public final CouponData painter;
    public final ColorPalette modifier;
    public final int changed;
    /**
     * 0 selects renderPrice and 1 selects renderTitle. Any other value falls to renderSubtitle.
     */
    public final int switching;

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
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The second argument is unboxed and discarded. The stored flags get bit 0 set
                // before updateChangedFlags, so a stored 2 becomes 3. These renderers take no
                // trailing int after the flags.
                int changedFlags = this.changed | 1;
                CouponItemsKt.renderPrice(this.painter, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = this.changed | 1;
                CouponItemsKt.renderTitle(this.painter, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags2));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags3 = this.changed | 1;
                CouponItemsKt.renderSubtitle(this.painter, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags3));
                return Unit.INSTANCE;
            }
        }
    }
}
