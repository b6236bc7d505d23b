package font

/**
 * The thickness of the glyphs used in text. This is typically expressed in
 * units of 100.
 */
class FontWeight
/**
 * Create a new FontWeight with the given weight.
 * @param weight A weight value in a range from 1 to 1000.
 */
(
    /**
     * Weight should be in a range from 1 to 1000.
     */
    val weight: Int,
) : Comparable<FontWeight> {
    // Construction throws IllegalArgumentException outside 1..1000, so every instance, the
    // companion constants included, holds a weight in range.
    init {
        require(this.weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    /**
     * Whether the value of the other weight matches the value of this weight.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    // Uses the weight itself, so weights that are equal always hash alike.
    override fun hashCode(): Int {

        return weight
    }

    // Medium and W500 are the same object, so both identity and equality hold between them.
    companion object {
        /**
         * Weight 500
         */
        val W500 = FontWeight(500)

        /**
         * Semi Bold, weight 600
         */
        val SemiBold = FontWeight(600)

        /**
         * Light, weight 300
         */
        val Light = FontWeight(300)

        /**
         * Normal / Regular / Plain, weight 400
         */
        val Normal = FontWeight(400)

        /**
         * Medium, the same instance as [W500]
         */
        val Medium = W500

        /**
         * Bold, weight 700
         */
        val Bold = FontWeight(700)

        /**
         * The weights from 100 to 900 in steps of 100.
         */
        val AllWeights: List<FontWeight> =
            listOf(FontWeight(100), FontWeight(200), Light, Normal, Medium, SemiBold, Bold, FontWeight(800), FontWeight(900))
    }

    // Orders by the number alone, e.g. Light (300) before Bold (700). This agrees with equals,
    // which also compares only the weight.
    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }


}
