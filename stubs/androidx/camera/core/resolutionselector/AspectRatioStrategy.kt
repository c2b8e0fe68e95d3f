// Stand-in for CameraX's androidx.camera.core.resolutionselector.AspectRatioStrategy (CameraX is not served).
package androidx.camera.core.resolutionselector

/** The preferred aspect ratio (AspectRatio: 0 is 4:3, 1 is 16:9) and what to do when it is not available. */
class AspectRatioStrategy(val preferredAspectRatio: Int, val fallbackRule: Int) {
    companion object {
        const val FALLBACK_RULE_NONE = 0
        const val FALLBACK_RULE_AUTO = 1

        @JvmField val RATIO_4_3_FALLBACK_AUTO_STRATEGY = AspectRatioStrategy(0, FALLBACK_RULE_AUTO)
        @JvmField val RATIO_16_9_FALLBACK_AUTO_STRATEGY = AspectRatioStrategy(1, FALLBACK_RULE_AUTO)
    }
}
