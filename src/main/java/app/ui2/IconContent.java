package app.ui2;

import app.scan.ScanIcons;

/**
 * switching picks one of four icons, all drawn in color. Values 0 to 2 pick a plain icon, and any
 * other value falls to the default scan icon.
 */
public final class IconContent implements Z7.e_2 {
    public final int switching;
    public final long color;

    public IconContent(long color, int i) {
        this.switching = i;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching;
        long j = this.color;
        M7.q_2 unit = M7.q_2.a;
        switch (i) {
            case 0: {
                J0.p_2 composer = (J0.p_2) obj;
                // Draw unless nothing changed and the composer may skip
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.A()) {
                    // Cases 0 to 2 differ only in the resource id. The flag arguments 48 and 4 are
                    // the same in each.
                    G0.g0_2.a(G.i_2.g(2131165263, composer, 0), null, null, j, composer, 48, 4);
                } else {
                    composer.O();
                }
                return unit;
            }
            case 1: {
                J0.p_2 composer2 = (J0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.A()) {
                    G0.g0_2.a(G.i_2.g(2131165267, composer2, 0), null, null, j, composer2, 48, 4);
                } else {
                    composer2.O();
                }
                return unit;
            }
            case 2: {
                J0.p_2 composer3 = (J0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.A()) {
                    G0.g0_2.a(G.i_2.g(2131165436, composer3, 0), null, null, j, composer3, 48, 4);
                } else {
                    composer3.O();
                }
                return unit;
            }
            default: {
                J0.p_2 composer4 = (J0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.A()) {
                    // The default case calls ScanIcon with 30 and its own flag values 196992 and
                    // 26, not the call used by cases 0 to 2.
                    ScanIcons.ScanIcon(2131165437, null, 30, null, null, j, composer4, 196992, 26);
                } else {
                    composer4.O();
                }
                return unit;
            }
        }
    }
}
