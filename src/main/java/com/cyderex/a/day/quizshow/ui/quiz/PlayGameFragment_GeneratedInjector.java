/*
 * Declares one method that takes a PlayGameFragment so its dependencies can be injected.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

public interface PlayGameFragment_GeneratedInjector {
  void injectPlayGameFragment(PlayGameFragment playGameFragment);
}
