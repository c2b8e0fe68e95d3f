/*
 * Estimates how much of a cover a user has swept. It places a circle of clickCircleRadius around
 * each recorded touch point and measures the area of their union. When that area exceeds 70% of
 * clickAreaTotal, onRemoveCoverage runs; when checkCoverage is false, nothing is computed.
 */
package app.ui2

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.RegionIterator
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset

private fun checkCoverage(
    checkCoverage: Boolean,
    clickAreaPoints: SnapshotStateList<Offset>,
    clickCircleRadius: Float,
    clickAreaTotal: Float,
    tempRegion: Region,
    tempClip: Rect,
    onRemoveCoverage: () -> Unit
) {
    if (checkCoverage) { // Check if the slide area has been full swept
        // Build and area and get the coverage percentage
        val path = Path()
        val oval = RectF()
        for (point in clickAreaPoints) {
            oval.set(
                point.x - clickCircleRadius,
                point.y - clickCircleRadius,
                point.x + clickCircleRadius,
                point.y + clickCircleRadius
            )
            path.addOval(oval, Path.Direction.CW)
        }
        val rgn = Region()
        // Clipping to tempRegion drops any part of a circle outside the cover, and overlapping
        // circles are counted once.
        rgn.setPath(path, tempRegion)
        val iter = RegionIterator(rgn)
        var areaTotal = 0f
        // The region is summed as rectangles. For example, 800 covered out of 1000 gives 0.8,
        // which passes the 0.7 threshold.
        while (iter.next(tempClip)) {
            areaTotal += tempClip.width() * tempClip.height()
        }
        val fillFraction = areaTotal / clickAreaTotal
        if (fillFraction > 0.7f) {
            onRemoveCoverage() // Coverage target reached, remove the cover
        }
    }
}
