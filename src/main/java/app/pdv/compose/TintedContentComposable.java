package app.pdv.compose;

import G0.g0_2;

import app.forms.ColorPalette;

public final class TintedContentComposable implements Z7.e_2 {
    public final int mode;
    public final int iconId;
    public final ColorPalette tint;

    public TintedContentComposable(final int iconId, final int mode, final ColorPalette tint) {
        this.mode = mode;
        this.iconId = iconId;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object o, final Object o1) {
        switch (this.mode) {
            case 0: {
                final J0.p_2 composer = (J0.p_2) o;
                // When the low two bits of o1 equal 2 and composer.A() holds, drawing is skipped
                // and composer.O() is called. For example, 6 & 3 is 2, but 7 & 3 is 3.
                if ((((Number) o1).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    final h1.b_2 painter = G.i_2.g(this.iconId, composer, 0);
                    final long color = this.tint.color;
                    // This branch fixes the size at 24. The default branch passes null with
                    // trailing ints 48 and 4.
                    g0_2.a(painter, null, androidx.compose.foundation.layout.c_2.i(V0.n_2.V, 24), color, composer, 432, 0);
                }
                return M7.q_2.a;
            }
            default: {
                final J0.p_2 composer = (J0.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    g0_2.a(G.i_2.g(this.iconId, composer, 0), null, null, this.tint.color, composer, 48, 4);
                }
                return M7.q_2.a;
            }
        }
    }
}
