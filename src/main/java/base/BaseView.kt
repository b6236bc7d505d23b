package base

/**
 * The common base of the screens' view contracts (ActionView extends it).
 */
interface BaseView
