/*
 * Dagger factory for the Context that AppModule provides. Each get() pulls a context from the
 * given provider and passes it through the module's provideContext.
 */
package com.cyderex.a.day.quizshow.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands on the application Context as the unqualified Context binding.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideContextFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // The provider is read on every call and nothing is kept here, so any scope the context has
    // comes from that provider.
    return provideContext(module, contextProvider.get());
  }

  public static AppModule_ProvideContextFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideContextFactory(module, contextProvider);
  }

  public static Context provideContext(AppModule instance, Context context) {
    // A null from the module throws NullPointerException here, since this binding is not nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(context));
  }
}
