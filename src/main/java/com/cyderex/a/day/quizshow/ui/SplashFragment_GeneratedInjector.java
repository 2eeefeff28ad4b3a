/*
 * Declares one method that takes a SplashFragment so its dependencies can be injected.
 */
package com.cyderex.a.day.quizshow.ui;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
