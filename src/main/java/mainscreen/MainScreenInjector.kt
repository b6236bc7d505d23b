package mainscreen

import com.prinelio.client.ui.main.MainActivity

/** Fills MainActivity's @Inject fields (the activity component implements it). */
interface MainScreenInjector {
    fun injectMainActivity(activity: MainActivity)
}
