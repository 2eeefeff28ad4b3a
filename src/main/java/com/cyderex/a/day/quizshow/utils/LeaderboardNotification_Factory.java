/*
 * Supplies LeaderboardNotification instances for Dagger injection: each get() call asks the
 * context provider for a Context and builds a new notification through newInstance.
 */
package com.cyderex.a.day.quizshow.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaderboardNotification_Factory implements Factory<LeaderboardNotification> {
  private final Provider<Context> contextProvider;

  public LeaderboardNotification_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LeaderboardNotification get() {
    // The Context is resolved on each call rather than at construction, so the provider's scoping
    // decides which Context each instance receives.
    return newInstance(contextProvider.get());
  }

  public static LeaderboardNotification_Factory create(Provider<Context> contextProvider) {
    return new LeaderboardNotification_Factory(contextProvider);
  }

  public static LeaderboardNotification newInstance(Context context) {
    return new LeaderboardNotification(context);
  }
}
