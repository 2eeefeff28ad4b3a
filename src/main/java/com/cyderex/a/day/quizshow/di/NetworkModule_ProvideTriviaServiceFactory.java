/*
 * Supplies the TriviaService binding by calling NetworkModule.provideTriviaService, which takes no
 * inputs. get() repeats that call each time, and the not-null check in provideTriviaService turns
 * a null result into an exception at injection.
 */
package com.cyderex.a.day.quizshow.di;

import com.cyderex.a.day.quizshow.api.TriviaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideTriviaServiceFactory implements Factory<TriviaService> {
  private final NetworkModule module;

  public NetworkModule_ProvideTriviaServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public TriviaService get() {
    return provideTriviaService(module);
  }

  public static NetworkModule_ProvideTriviaServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideTriviaServiceFactory(module);
  }

  public static TriviaService provideTriviaService(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTriviaService());
  }
}
