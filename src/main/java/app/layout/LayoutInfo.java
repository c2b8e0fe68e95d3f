/*
 * Contract exposing a label, index, depth, bounds rectangle and points.
 */
package app.layout;

import android.graphics.Point;
import android.graphics.Rect;

public interface LayoutInfo {

    String getLabel();

    int getIndex();

    int getDepth();

    Rect getBounds();

    Point[] getPoints();

}
