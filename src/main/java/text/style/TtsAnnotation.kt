package text.style

/**
 * An annotation telling a text-to-speech engine how to read a range of text.
 */
abstract class TtsAnnotation
