package a5

object StringJoiner {
    /** The parts one after another; a null part adds nothing. */
    fun join(vararg parts: String?): String = parts.filterNotNull().joinToString("")
}
