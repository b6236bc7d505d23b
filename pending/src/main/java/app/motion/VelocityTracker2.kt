package app.motion

import common.offsetOf
import common.velocityOf
import geometry.Offset
import util.CoroutineBuilders
import kotlin.math.abs

/**
 * Calculates gesture velocity by fitting polynomials over recent positions.
 *
 * - At most 20 recent samples are kept in a circular buffer; new samples replace old ones
 * - Samples older than 100ms relative to the newest one are ignored
 * - A gap of more than 40ms between consecutive samples ends the history used
 */
class VelocityTracker2 {

    private val MAX_SAMPLES = 20
    private val HISTORY_SIZE = 20
    private val HORIZON_MILLIS = 100L
    /**
     * Example: samples at 100, 90 and 40 ms stop at 40, since the 50 ms gap exceeds this.
     */
    private val ASSUME_POINTER_MOVE_STOPPED_MILLIS = 40L

    // Circular buffer for storing position samples
    val pointTimes = arrayOfNulls<PointAtTime>( HISTORY_SIZE)
    /**
     * Slot of the newest sample; the first sample goes to slot 1.
     */
    var idx = 0


    fun addPosition( timeMillis: Long,pos: Offset) {

        // Once all 20 slots are filled, each new sample overwrites the oldest.
        var index: Int = (idx + 1) % HISTORY_SIZE
        idx = index
        pointTimes[index] = PointAtTime(point = pos, time = timeMillis)
    }

    /**
     * Retrieve the velocity in pixels/sec units.
     *
     * - Sample age filtering (ignore samples older than 100ms)
     * - Time cadence validation (stop at a gap of more than 40ms)
     * - At most 20 samples are used
     * - At least 3 samples are needed for curve fitting
     */
    fun calculateVelocity(): Long {


        // Sample collection variables
        val x = mutableListOf<Float>()
        val y = mutableListOf<Float>()
        val time = mutableListOf<Float>()

        var sampleCount = 0
        var k = idx

        // Returned unchanged when no position has been added yet.
        var estimate = VelocityEstimate.DEFAULT_ESTIMATE

        // Samples ordered most recent to least recent.
        // Collect samples going back in time until we hit old samples or a time discontinuity
        val nullablePoint = pointTimes[k]
        if (nullablePoint != null ) {
           val newestPoint = nullablePoint
            // The oldest accepted sample starts as the newest one
             var oldestSample: PointAtTime= newestPoint

            for (i in 0 until HISTORY_SIZE) {
                // Slots stay null until the buffer has wrapped once.
                val currentNullablePoint = pointTimes[k] ?: break // Stop at the first empty slot
                val current = currentNullablePoint

                val age = (newestPoint.time - current.time).toFloat()
                // Measured against the previously accepted sample, so it is the gap between
                // neighbours; the first pass compares the newest with itself and is always
                // accepted.
                val delta = abs(current.time - oldestSample.time).toFloat()

                // Reject samples that are too old or too far apart from the previous one
                if (age > HORIZON_MILLIS || delta > ASSUME_POINTER_MOVE_STOPPED_MILLIS) {
                    break
                }

                val position = current.point
                x.add(position.x)
                y.add(position.y)
                // Newest sample is at time 0. Example: samples at 10, 20 and 30 ms give times -20,
                // -10 and 0.
                time.add(-age) // Negative age is used as the time value

                // Move to previous sample
                k = if (k == 0) HISTORY_SIZE - 1 else k - 1
                sampleCount++
                oldestSample = current

                // Equal to HISTORY_SIZE, so this and the loop bound end together.
                if (sampleCount >= MAX_SAMPLES) break
            }

            // Calculate velocity (minimum 3 samples required)
            if (sampleCount >= 3) {
                // Fitting failures surface as IllegalArgumentException and fall back to zero
                // velocity.
                try {
                    // Fit position against time for each axis
                    val xPoly = CoroutineBuilders.fitPolynomial(time, x)
                    val yPoly = CoroutineBuilders.fitPolynomial(time, y)

                    // Velocity is coefficient[1] scaled from per millisecond to per second
                    val velocityX = xPoly.coefficients[1] * 1000f
                    val velocityY = yPoly.coefficients[1] * 1000f

                    val confidence = xPoly.confidence * yPoly.confidence

                    val durationMillis =  newestPoint.time - oldestSample.time

                    estimate = VelocityEstimate(
                        pixelsPerSecond = offsetOf(velocityX, velocityY),
                        confidence = confidence,
                        durationMillis = durationMillis,
                        offset = newestPoint.point - oldestSample.point
                    )

                } catch (e: IllegalArgumentException) {
                    // Fallback: fitting failed, use the default estimate
                    estimate = VelocityEstimate.DEFAULT_ESTIMATE
                }
            } else {
                // Fallback: Not enough data for velocity calculation
                val durationMillis = newestPoint.time - oldestSample.time

                // One or two samples give zero velocity but still report the span they cover.
                estimate = VelocityEstimate(
                    pixelsPerSecond = Offset.Zero,
                    confidence = 1.0f,
                    durationMillis = durationMillis,
                    offset = newestPoint.point - oldestSample.point
                )
            }
        }

        val velocity = estimate.pixelsPerSecond
        return velocityOf(velocity.x, velocity.y)
    }

}
