/*
 * Lets PlayGameFragment reuse HiltEntryFragment's attach and component handling, adding only the
 * injector call for its type.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

import com.cyderex.a.day.quizshow.ui.base.HiltEntryFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written in place of Hilt's generated base class of PlayGameFragment. */
public abstract class Hilt_PlayGameFragment extends HiltEntryFragment {
  Hilt_PlayGameFragment() { super(); }

  /**
   * The component must implement PlayGameFragment_GeneratedInjector, or this cast throws.
   */
  @Override protected void inject(Object component) {
    ((PlayGameFragment_GeneratedInjector) component).injectPlayGameFragment(UnsafeCasts.<PlayGameFragment>unsafeCast(this));
  }
}
