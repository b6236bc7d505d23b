package app.concurrency

import android.content.Context
import app.cache.AppConfigStore
import dagger.hilt.android.EntryPointAccessors
import deeplink.DeepLinkHandler
import kotlin.reflect.KClass
import ui.color.ColorManager

/**
 * The project's small helpers (no Compose class, though the callers imported it from androidx.compose.ui.platform): lookups
 * on the application's component through Hilt entry points.
 */
object t1_2 {

    /** The entry point [type] of the application's singleton component. */
    @JvmStatic
    fun <T : Any> u(context: Context, type: KClass<T>): T =
        EntryPointAccessors.fromApplication(context, type.java)

    /** The app's ColorManager. */
    @JvmStatic
    fun A(context: Context): ColorManager = u(context, HasColorManager::class).colorManager

    /** The app's settings store (shared preferences). */
    @JvmStatic
    fun B(context: Context): AppConfigStore = u(context, HasFeed::class).feed

    /** The app's deep-link handler (navigator). */
    @JvmStatic
    fun z(context: Context): DeepLinkHandler = u(context, HasNavigator::class).navigator
}
