package app.ui2;

import java.util.Arrays;

import androidx.camera.core.ZoomState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows the scale value as text such as "1.5x" in color at size 18. Both switching branches draw
 * the same thing.
 */
public final class ZoomLabel implements Function2 {
    public final int switching;
    public final ZoomState scale;
    public final long color;

    public ZoomLabel(ZoomState contentSpec, long j, int i) {
        this.switching = i;
        this.scale = contentSpec;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching;
        long j = this.color;
        ZoomState contentSpec = this.scale;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // %.1f rounds to one decimal in the default locale. For example, 1.25 gives
                    // "1.3x", or "1,3x" where the decimal separator is a comma.
                    String str = String.format("%.1fx", Arrays.copyOf(new Object[]{Float.valueOf(contentSpec.getZoomRatio())}, 1));
                    int fontSize = 18;
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    TextAdapters.sizedText(str, j, fontSize, fontWeight, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    String str = String.format("%.1fx", Arrays.copyOf(new Object[]{Float.valueOf(contentSpec.getZoomRatio())}, 1));
                    int fontSize2 = 18;
                    FontWeight fontWeight2 = FontWeight.Companion.getBold();
                    TextAdapters.sizedText(str, j, fontSize2, fontWeight2, composer2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
