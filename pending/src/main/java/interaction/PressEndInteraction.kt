package interaction

/**
 * Interaction for a press that ended normally; [enter] is the press it ends.
 */
class Release(val enter: Enter) : Interaction

/**
 * Interaction for a press that was cancelled; [enter] is the press it ends.
 */
class Cancel(val enter: Enter) : Interaction
