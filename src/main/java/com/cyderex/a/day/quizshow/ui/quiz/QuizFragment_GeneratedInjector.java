/*
 * Declares one method that takes a QuizFragment so its dependencies can be injected.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

public interface QuizFragment_GeneratedInjector {
  void injectQuizFragment(QuizFragment quizFragment);
}
