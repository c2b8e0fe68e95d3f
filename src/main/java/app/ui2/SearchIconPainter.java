/*
 * Draws one of two icons chosen by switching, with the two shared instances covering both codes.
 * Code 0 draws the filled material Search vector through IconViews, and any other code calls
 * ComponentsKt.IconImage with 0. Both branches skip to the group end when the flags' low two bits
 * equal 2 and the composer is skipping.
 */
package app.ui2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.runtime.Composer;
import material.IconViews;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchIconPainter implements Function2 {
    public static final SearchIconPainter defaultInstance = new SearchIconPainter(0);
    public static final SearchIconPainter alternateInstance = new SearchIconPainter(1);
    /**
     * The shared instances use only 0 and 1; any nonzero code takes the IconImage branch.
     */
    public final int switching;

    public SearchIconPainter(int i) {
        this.switching = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.switching) {
            case 0: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ImageVector imageVector = SearchKt.getSearch(Icons.Filled.INSTANCE);
                    // Passes 0L as the color argument rather than a captured color.
                    IconViews.INSTANCE.icon(imageVector, null, null, 0L, composer, 48, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    ComponentsKt.IconImage(0, composer2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
