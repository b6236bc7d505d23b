package interaction

/**
 * Interaction for a component gaining focus; an [Unfocus] naming it ends it.
 */
class Focus : Interaction

/**
 * Interaction for a component losing the focus that [focus] started.
 */
class Unfocus(val focus: Focus) : Interaction
