/*
 * Registers QuizViewModel for lookup in two parts: BindsModule binds the instance into a map of
 * ViewModel keyed by the class's full name, and KeyModule adds the same name to a key set. The two
 * string literals are identical, which ties the set entry to the map entry.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuizViewModel_HiltModules {
  /**
   * A private constructor keeps this holder class from being instantiated; only its nested modules
   * are used.
   */
  private QuizViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cyderex.a.day.quizshow.ui.quiz.QuizViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(QuizViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.cyderex.a.day.quizshow.ui.quiz.QuizViewModel";
    }
  }
}
