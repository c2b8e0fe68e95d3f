package app.ui2;

import java.util.Arrays;

/**
 * Shows the scale value as text such as "1.5x" in color at size 18. Both switching branches draw
 * the same thing.
 */
public final class ZoomLabel implements Z7.e_2 {
    public final int switching;
    public final B.y0_2 scale;
    public final long color;

    public ZoomLabel(B.y0_2 contentSpec, long j, int i) {
        this.switching = i;
        this.scale = contentSpec;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching;
        long j = this.color;
        B.y0_2 contentSpec = this.scale;
        switch (i) {
            case 0: {
                J0.p_2 composer = (J0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.A()) {
                    // %.1f rounds to one decimal in the default locale. For example, 1.25 gives
                    // "1.3x", or "1,3x" where the decimal separator is a comma.
                    String str = String.format("%.1fx", Arrays.copyOf(new Object[]{Float.valueOf(contentSpec.b())}, 1));
                    long fontSize = Y4.X5_2.c(18);
                    I1.l_2 fontWeight = I1.l_2.b0;
                    G0.A3_2.b(str, null, j, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                } else {
                    composer.O();
                }
                return M7.q_2.a;
            }
            default: {
                J0.p_2 composer2 = (J0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.A()) {
                    String str = String.format("%.1fx", Arrays.copyOf(new Object[]{Float.valueOf(contentSpec.b())}, 1));
                    long fontSize2 = Y4.X5_2.c(18);
                    I1.l_2 fontWeight2 = I1.l_2.b0;
                    G0.A3_2.b(str, null, j, fontSize2, null, fontWeight2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199680, 0, 131026);
                } else {
                    composer2.O();
                }
                return M7.q_2.a;
            }
        }
    }
}
