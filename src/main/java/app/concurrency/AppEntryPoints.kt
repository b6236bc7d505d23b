package app.concurrency

import android.content.Context
import app.cache.AppConfigStore
import dagger.hilt.android.EntryPointAccessors
import deeplink.DeepLinkHandler
import kotlin.reflect.KClass
import ui.color.ColorManager

/**
 * Lookups on the application's singleton component through Hilt entry points: any entry point, and
 * the ColorManager, settings store and deep-link handler through [HasColorManager], [HasFeed] and
 * [HasNavigator].
 */
object AppEntryPoints {

    /** The entry point [type] of the application's singleton component. */
    @JvmStatic
    fun <T : Any> entryPoint(context: Context, type: KClass<T>): T =
        EntryPointAccessors.fromApplication(context, type.java)

    /** The app's ColorManager. */
    @JvmStatic
    fun colorManager(context: Context): ColorManager = entryPoint(context, HasColorManager::class).colorManager

    /** The app's settings store (shared preferences). */
    @JvmStatic
    fun appConfigStore(context: Context): AppConfigStore = entryPoint(context, HasFeed::class).feed

    /** The app's deep-link handler (navigator). */
    @JvmStatic
    fun deepLinkHandler(context: Context): DeepLinkHandler = entryPoint(context, HasNavigator::class).navigator
}
