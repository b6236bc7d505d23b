package interaction

/**
 * What an [InteractionSource] emits: one user interaction with a component (hover, press, focus),
 * each kind a class of its own.
 */
interface Interaction
