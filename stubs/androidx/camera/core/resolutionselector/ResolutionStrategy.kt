// Stand-in for CameraX's androidx.camera.core.resolutionselector.ResolutionStrategy (CameraX is not served).
package androidx.camera.core.resolutionselector

import android.util.Size

/** The resolution wanted ([boundSize]) and which one to take when that size is not available. */
class ResolutionStrategy(val boundSize: Size?, val fallbackRule: Int) {
    companion object {
        const val FALLBACK_RULE_NONE = 0
        const val FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER = 1
        const val FALLBACK_RULE_CLOSEST_HIGHER = 2
        const val FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER = 3
        const val FALLBACK_RULE_CLOSEST_LOWER = 4
    }
}
