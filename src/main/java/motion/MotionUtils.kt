/*
 * Runs suspendable value and decay animations over an AnimationState and returns the distance not
 * covered plus the resulting state. Both animate functions share a FloatRef with an
 * AnimationStepHandler and subtract its final value from the start value. animateDecay also bounds
 * the stored velocity with computeSpeed.
 */
package motion

import animation.AnimationConfig
import animation.AnimationSpec
import animation.AnimationState
import animation.animate
import animation.copyState
import animation.decay
import app.compose.AnimationScope
import app.compose.ui.FloatMath
import kotlin.jvm.internal.Ref

@JvmField
val DEFAULT_DURATION = 400f

/**
 * Returns 0 when [oldValue] is 0, otherwise [newValue] bounded by [oldValue] on the side of its sign.
 */
fun computeSpeed(newValue: Float, oldValue: Float): Float {
    // A zero velocity before decay gives 0, so the copied decay state starts at rest.
    return if (oldValue == 0f) {
        0f
    } else {
        val bound = if (oldValue > 0f) {
            FloatMath.upperBound(newValue, oldValue)
        } else {
            FloatMath.lowerBound(newValue, oldValue)
        }
        bound
    }
}

suspend fun animateValue(
    scope: AnimationScope,
    from: Float,
    animation: AnimationState,
    spec: AnimationSpec,
    listener: AnimationListener
): AnimationResult<Float, AnimationState> {
    val offsetHolder = Ref.FloatRef()
    // isZero is true when the state already has a nonzero velocity; the value is passed straight
    // to animate.
    val isZero = animation.velocity.toFloat() != 0f
    val block = AnimationStepHandler(from, offsetHolder, scope, listener)
    animation.animate(spec, isZero, block)
    val finalRemainder = from - offsetHolder.element
    val result = AnimationResult(finalRemainder, animation)
    return result
}

suspend fun animateDecay(
    scope: AnimationScope,
    from: Float,
    velocity: Float,
    animation: AnimationState,
    decay: AnimationConfig,
    listener: (Float) -> Unit
): AnimationResult<Float, AnimationState> {
    val dampingUtil = Ref.FloatRef()
    // Read before decay runs, so that computeSpeed can bound the velocity after decay by it.
    val velocityOffset = animation.velocity.toFloat()
    val isFiniteLimit = animation.velocity.toFloat() != 0f
    val block = AnimationStepHandler(velocity, dampingUtil, scope, listener)
    animation.decay(from, decay, isFiniteLimit, block)
    val computedSpeed = computeSpeed(animation.velocity.toFloat(), velocityOffset)
    val currentVelocity = from - dampingUtil.element
    val copiedState = animation.copyState(velocity = computedSpeed)
    val result = AnimationResult(currentVelocity, copiedState)
    return result
}
