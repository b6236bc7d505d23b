/*
 * Hilt base for a fragment. The component manager is built lazily with double-checked locking. The
 * fragment's context is wrapped, so getContext and layout inflation go through the component's
 * context wrapper. Both onAttach overloads build that wrapper and then inject once, casting this
 * to MiviTorLandingFragment.
 */
package ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.BaseFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  public android.content.ContextWrapper fragmentContextWrapper;

  public boolean fragmentContextInjected;

  /**
   * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock so two threads racing past the first check build only one
        // manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The shared flag keeps injection to one time even when both onAttach overloads run for the
    // same attach.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectPhysician((MiviTorLandingFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    // Records that the attach callback ran.
    super.onAttach(activity);
    android.content.ContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
    // Make sure this Fragment is not using a Context associated with a different Fragment.
    Preconditions.checkState(fragmentContextWrapper == null
            || FragmentComponentManager.findActivity(
                fragmentContextWrapper)
            == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // Keeps the wrapper from the first attach. The check above only allows reattaching to the same
    // activity; a different one throws IllegalStateException.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectPhysician((MiviTorLandingFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive the component's context wrapper instead of the plain inflater
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // After detach, super.getContext() is null. With the flag false this returns null; with it
    // true the earlier wrapper is still returned.
    if (super.getContext() == null && !fragmentContextInjected) {
      return null;
    }
    initContextWrapper();
    return fragmentContextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    // Built only once, from whatever base context is attached at the first call.
    if (fragmentContextWrapper == null) {
      fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Read and set by both onAttach overloads.
   */
  public boolean injected = false;
}
