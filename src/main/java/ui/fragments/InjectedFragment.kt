/*
 * In onAttach the order matters: super.onAttach runs first so super.getContext() is set, then the
 * context wrapper is built once and kept across reattaches, then inject runs once. contextWrapper,
 * contextWrapperReady and injected are shared between onAttach and getContext.
 */
package ui.fragments

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.navigation.BaseFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A fragment that Hilt's fragment component injects once, on its first attach, through
 * [inject]; views inflated by it get a context bound to this fragment.
 */
abstract class InjectedFragment : BaseFragment(), GeneratedComponentManager<Any> {
    private var contextWrapper: ContextWrapper? = null
    /**
     * True when Hilt's getContext fix is disabled; getContext then keeps returning the wrapper
     * even after super.getContext() goes null.
     */
    private var contextWrapperReady = false
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    /** Hands this fragment to its injector; [component] is the fragment component. */
    protected abstract fun inject(component: Any)

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
        // The flag makes a second attach of the same instance skip injection.
        if (!injected) {
            injected = true
            inject(generatedComponent())
        }
    }

    override fun getContext(): Context? {
        // Example: when detached with the fix enabled, the super context is null and
        // contextWrapperReady is false, so this returns null instead of the old wrapper.
        if (super.getContext() == null && !contextWrapperReady) return null
        return contextWrapper ?: super.getContext()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Each inflater request gets a clone whose context wraps the parent inflater's, so
        // inflated views are tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Wraps the base factory in Hilt's fragment factory, which view model lookups on this fragment
     * then use.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
