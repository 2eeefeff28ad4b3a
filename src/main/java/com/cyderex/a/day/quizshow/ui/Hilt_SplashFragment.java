/*
 * Lets SplashFragment reuse HiltEntryFragment's attach and component handling, and supplies the
 * injector call for its own type.
 */
package com.cyderex.a.day.quizshow.ui;

import com.cyderex.a.day.quizshow.ui.base.HiltEntryFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written in place of Hilt's generated base class of SplashFragment. */
public abstract class Hilt_SplashFragment extends HiltEntryFragment {
  Hilt_SplashFragment() { super(); }

  /**
   * The component must implement SplashFragment_GeneratedInjector, or this cast throws.
   */
  @Override protected void inject(Object component) {
    ((SplashFragment_GeneratedInjector) component).injectSplashFragment(UnsafeCasts.<SplashFragment>unsafeCast(this));
  }
}
