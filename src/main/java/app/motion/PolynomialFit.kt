package app.motion

/**
 * Result of polynomial curve fitting
 */
data class PolynomialFit(
    val coefficients: List<Float>,
    val confidence: Float
)
