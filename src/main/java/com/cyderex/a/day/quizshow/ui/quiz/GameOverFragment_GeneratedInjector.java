/*
 * Declares one method that takes a GameOverFragment so its dependencies can be injected.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

public interface GameOverFragment_GeneratedInjector {
  void injectGameOverFragment(GameOverFragment gameOverFragment);
}
