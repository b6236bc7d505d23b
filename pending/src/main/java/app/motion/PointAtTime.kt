package app.motion

import geometry.Offset

/**
 * A data point with a timestamp for velocity calculation
 */
data class PointAtTime(
    val point: Offset,
    val time: Long
)
