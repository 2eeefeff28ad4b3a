/*
 * Declares the hook through which the dependency injector fills the injected fields of a
 * NextGameAvailableFragment.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

/**
 * Entry point for supplying a NextGameAvailableFragment with its injected fields.
 */
public interface NextGameAvailableFragment_GeneratedInjector {
  void injectNextGameAvailableFragment(NextGameAvailableFragment nextGameAvailableFragment);
}
