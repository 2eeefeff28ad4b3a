/*
 * Supplies QuizBackgroundMusic instances for Dagger from two providers, an application Context and
 * an integer resource identifier; get() resolves both on every call and hands them to newInstance,
 * which calls the constructor.
 */
package com.cyderex.a.day.quizshow.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizBackgroundMusic_Factory implements Factory<QuizBackgroundMusic> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<Integer> resourceFileProvider;

  public QuizBackgroundMusic_Factory(Provider<Context> applicationContextProvider,
      Provider<Integer> resourceFileProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.resourceFileProvider = resourceFileProvider;
  }

  @Override
  public QuizBackgroundMusic get() {
    // resourceFileProvider.get() yields an Integer that is unboxed into newInstance's int
    // parameter, so a null from that provider throws NullPointerException here.
    return newInstance(applicationContextProvider.get(), resourceFileProvider.get());
  }

  public static QuizBackgroundMusic_Factory create(
      Provider<Context> applicationContextProvider, Provider<Integer> resourceFileProvider) {
    return new QuizBackgroundMusic_Factory(applicationContextProvider, resourceFileProvider);
  }

  public static QuizBackgroundMusic newInstance(Context applicationContext, int resourceFile) {
    return new QuizBackgroundMusic(applicationContext, resourceFile);
  }
}
