/*
 * Lets NextGameAvailableFragment reuse HiltEntryFragment's attach and component handling, adding
 * only the injector call for its type.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

import com.cyderex.a.day.quizshow.ui.base.HiltEntryFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written in place of Hilt's generated base class of NextGameAvailableFragment. */
public abstract class Hilt_NextGameAvailableFragment extends HiltEntryFragment {
  Hilt_NextGameAvailableFragment() { super(); }

  /**
   * The component must implement NextGameAvailableFragment_GeneratedInjector, or this cast throws.
   */
  @Override protected void inject(Object component) {
    ((NextGameAvailableFragment_GeneratedInjector) component).injectNextGameAvailableFragment(UnsafeCasts.<NextGameAvailableFragment>unsafeCast(this));
  }
}
