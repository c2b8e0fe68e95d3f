/*
 * List presentation modes, each pairing a two-digit code with the Compose Shape used for it; LIST
 * is the default.
 */
package app.forms;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/** Come presentare la lista */
public enum ViewMode {
    LIST("01", RectangleShapeKt.getRectangleShape()),
    /**
     * RoundedCornerShape with an Int argument takes a percentage, so each CARD corner is rounded
     * by 18 percent of the shape's shorter side.
     */
    CARD("02", RoundedCornerShapeKt.RoundedCornerShape(18));

    public static final FormListUtils lookup = FormListUtils.INSTANCE;
    public static final ViewMode DEFAULT = ViewMode.LIST;

    public final String code;
    public final Shape provider;

    ViewMode(String code, Shape provider) {
        this.code = code;
        this.provider = provider;
    }
}
