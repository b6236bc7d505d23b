package interaction

/**
 * Interaction for the start of a hover.
 *
 * @see HoverExit as the interaction that ends it.
 */
class HoverEnter : Interaction
