/*
 * Draws one of four fixed icons in the captured color, chosen by switching. Codes 0 to 2 pick a
 * camera-control drawable through IconViews, and any other code picks a scan-gallery drawable
 * through ScanIcons. Each branch applies the same skip test before drawing.
 */
package app.ui2;

import it.nbf.galvebex.R;
import app.scan.ScanIcons;
import material.IconViews;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {
    /**
     * Selects the icon; every value outside 0 to 2 falls to the gallery branch.
     */
    public final int switching;
    public final long color;

    public IconContent(long color, int switching) {
        this.switching = switching;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int switching = this.switching;
        long color = this.color;
        Unit unit = Unit.INSTANCE;
        switch (switching) {
            case 0: {
                Composer composer = (Composer) obj;
                // Draw unless nothing changed and the composer may skip
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Trace of the test: low bits of 2 with getSkipping true take the else branch,
                    // while low bits of 0, 1 or 3 always draw. For example, flags 6 have low bits
                    // 2 and may skip, and flags 7 have low bits 3 and draw.
                    IconViews.INSTANCE.icon(PainterResources_androidKt.painterResource(R.drawable.ic_camera_control_1, composer, 0), null, null, color, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                // Same test and call as the first case; only the drawable differs, so all three
                // camera cases change together.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    IconViews.INSTANCE.icon(PainterResources_androidKt.painterResource(R.drawable.ic_camera_control_2, composer2, 0), null, null, color, composer2, 48, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    IconViews.INSTANCE.icon(PainterResources_androidKt.painterResource(R.drawable.ic_camera_control_3, composer3, 0), null, null, color, composer3, 48, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    // The gallery icon goes through ScanIcons.ScanIcon instead, with its own fixed
                    // arguments and the captured color in sixth place.
                    ScanIcons.ScanIcon(R.drawable.ic_scan_gallery, null, 30, null, null, color, composer4, 196992, 26);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
