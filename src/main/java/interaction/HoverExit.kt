package interaction

/**
 * Interaction for the end of a hover.
 *
 * @param enter The [HoverEnter] interaction associated with this interaction
 * @see HoverEnter
 */
class HoverExit(val enter: HoverEnter) : Interaction
