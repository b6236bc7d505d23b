/*
 * Gives its ChangeDataFragment subclass a Hilt fragment component. The component manager is built
 * lazily on first use, and getContext and layout inflation hand out contexts wrapped by
 * FragmentComponentManager. The first attach casts the component to BarStyleFragmentInjector and
 * calls injectBarStyleFragment. Both onAttach overloads share the injected flag, so injection
 * happens at most once per instance.
 */
package app.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.navigation.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltChangeDataFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    public boolean contextWrapperReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked locking on the volatile field: the outer check skips the lock once the
     * manager is built, and the inner check stops two racing threads from each creating one.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a base context, null is returned unless contextWrapperReady allows the cached
        // wrapper to be handed out.
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // True only when the get-context fix is disabled, which lets getContext keep returning
            // the wrapper after detach.
            this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // A wrapper cached from an earlier attach must resolve to this same activity; otherwise
        // the check fails with this message.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Skips injection on a repeat attach, or when the other onAttach overload has already
        // injected.
        if (this.injected) {
            return;
        }
        this.injected = true;
        BarStyleFragmentInjector injector = (BarStyleFragmentInjector) generatedComponent();
        ChangeDataFragment fragment = (ChangeDataFragment) this;
        injector.injectBarStyleFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        BarStyleFragmentInjector injector = (BarStyleFragmentInjector) generatedComponent();
        ChangeDataFragment fragment = (ChangeDataFragment) this;
        injector.injectBarStyleFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the clone get a context wrapped for this fragment instead of the
        // plain one from super.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
