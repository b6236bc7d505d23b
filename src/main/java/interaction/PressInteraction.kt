package interaction

/**
 * Interaction for the start of a press; a [Release] or a [Cancel] ends it.
 */
class Enter(val value: Long) : Interaction
