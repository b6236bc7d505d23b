package app.quickstart

/** Fills QuickStartFragment's @Inject fields (the fragment component, ActivityInjector, implements it). */
interface QuickStartInjector {
    fun injectSettings(fragment: QuickStartFragment)
}
