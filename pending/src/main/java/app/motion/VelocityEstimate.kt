/*
 * Describes a velocity result with its fit confidence, sample span and displacement.
 */
package app.motion

import geometry.Offset

/**
 * Result of velocity calculation with metadata
 */
data class VelocityEstimate(
    val pixelsPerSecond: Offset,
    val confidence: Float,
    val durationMillis: Long,
    val offset: Offset,
) {
    companion object {
        /**
         * Zero velocity and offset with confidence 1.0, used whenever no fit is made.
         */
        val DEFAULT_ESTIMATE = VelocityEstimate(
            pixelsPerSecond = Offset.Zero,
            confidence = 1.0f,
            offset = Offset.Zero,
            durationMillis = 0
        )
    }
}
