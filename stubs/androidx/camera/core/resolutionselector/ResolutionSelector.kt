// Stand-in for CameraX's androidx.camera.core.resolutionselector.ResolutionSelector (CameraX is not served).
package androidx.camera.core.resolutionselector

/** How a use case's resolution is chosen: an aspect-ratio strategy and a resolution strategy. */
class ResolutionSelector private constructor(
    val aspectRatioStrategy: AspectRatioStrategy,
    val resolutionStrategy: ResolutionStrategy?,
) {
    class Builder {
        private var aspectRatioStrategy = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
        private var resolutionStrategy: ResolutionStrategy? = null

        fun setAspectRatioStrategy(strategy: AspectRatioStrategy) = apply { aspectRatioStrategy = strategy }

        fun setResolutionStrategy(strategy: ResolutionStrategy) = apply { resolutionStrategy = strategy }

        fun build() = ResolutionSelector(aspectRatioStrategy, resolutionStrategy)
    }
}
