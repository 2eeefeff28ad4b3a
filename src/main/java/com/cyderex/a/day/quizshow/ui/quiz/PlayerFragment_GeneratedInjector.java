/*
 * Declares one method that takes a PlayerFragment so its dependencies can be injected.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

public interface PlayerFragment_GeneratedInjector {
  void injectPlayerFragment(PlayerFragment playerFragment);
}
