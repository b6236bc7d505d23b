package app.di

import com.prinelio.client.app.GZApplication

/**
 * The application's injector: fills GZApplication's @Inject fields (AppComponent implements it).
 */
interface NavBarSaveContinuation {
    fun injectApplication(application: GZApplication)
}
