/*
 * Lets GameOverFragment reuse HiltEntryFragment's attach and component handling, adding only the
 * injector call for its type.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

import com.cyderex.a.day.quizshow.ui.base.HiltEntryFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written in place of Hilt's generated base class of GameOverFragment. */
public abstract class Hilt_GameOverFragment extends HiltEntryFragment {
  Hilt_GameOverFragment() { super(); }

  /**
   * The component must implement GameOverFragment_GeneratedInjector, or this cast throws.
   */
  @Override protected void inject(Object component) {
    ((GameOverFragment_GeneratedInjector) component).injectGameOverFragment(UnsafeCasts.<GameOverFragment>unsafeCast(this));
  }
}
