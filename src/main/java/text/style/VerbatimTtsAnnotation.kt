/*
 * A TTS annotation carrying a verbatim string; two instances are equal, and hash alike, exactly
 * when their strings are equal.
 */
package text.style

class VerbatimTtsAnnotation(val verbatim:String) : TtsAnnotation() {
	override fun equals(other:Any?):kotlin.Boolean {
		if (this === other) return true
		if (other!is VerbatimTtsAnnotation) return false
		return verbatim == other.verbatim
	}

	override fun toString():kotlin.String = "VerbatimTtsAnnotation(verbatim=$verbatim)"
	override fun hashCode() = verbatim.hashCode()
}
