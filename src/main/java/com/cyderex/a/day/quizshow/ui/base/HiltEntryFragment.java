/*
 * On attach, the host context is wrapped in a Hilt context tied to this fragment, and the fragment
 * injects itself once through its fragment component. That component is built lazily under a lock.
 * getContext and the layout inflater hand out the wrapped context, so views and lookups made
 * through them reach the same component. A subclass supplies only the cast to its injector, in
 * inject(Object).
 */
package com.cyderex.a.day.quizshow.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hand-written in place of the fragment base classes that Hilt generates: attaches the fragment
 * to its Hilt component and gives it Hilt's context and view-model factory. Each Hilt_ subclass
 * injects its own fragment type.
 */
public abstract class HiltEntryFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and then kept. The check in onAttach(Activity) ties it to one
   * activity.
   */
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  /**
   * Volatile for the unlocked first check in componentManager, so a manager built on another
   * thread is seen fully built.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Guards injection, since both onAttach overloads can run for one attach.
   */
  private boolean injected = false;

  protected HiltEntryFragment() { super(); }

  /**
   * super.onAttach comes first, so super.getContext() is non-null when the wrapper is built.
   */
  @Override @CallSuper public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("deprecation")
  @Override @CallSuper public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching to an activity other than the one the stored wrapper belongs to throws
    // IllegalStateException.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override public Context getContext() {
    // Before attach or after detach, this returns null as a plain fragment would. If the fix flag
    // is disabled, the stored wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) return null;
    initializeComponentContext();
    return componentContext;
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context that wraps this fragment, so they can
    // reach its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  protected FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

  @Override public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) componentManager = createComponentManager();
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Injection happens at most once per fragment instance, even across detach and reattach.
    if (!injected) {
      injected = true;
      inject(generatedComponent());
    }
  }

  /** Injects this fragment through its injector interface, which the component implements. */
  protected abstract void inject(Object component);

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models get their dependencies, while other view
    // models still use the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
