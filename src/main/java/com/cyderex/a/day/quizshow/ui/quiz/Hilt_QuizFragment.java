/*
 * Lets QuizFragment reuse HiltEntryFragment's attach and component handling, adding only the
 * injector call for its type.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

import com.cyderex.a.day.quizshow.ui.base.HiltEntryFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written in place of Hilt's generated base class of QuizFragment. */
public abstract class Hilt_QuizFragment extends HiltEntryFragment {
  Hilt_QuizFragment() { super(); }

  /**
   * The component must implement QuizFragment_GeneratedInjector, or this cast throws.
   */
  @Override protected void inject(Object component) {
    ((QuizFragment_GeneratedInjector) component).injectQuizFragment(UnsafeCasts.<QuizFragment>unsafeCast(this));
  }
}
