/*
 * Supplies a BackgroundMusic object by calling AppModule.provideBackgroundMusic with a Context and
 * an int resource id, each taken from its own Provider. get() pulls both values fresh on every
 * call, and the static provideBackgroundMusic lets a caller that already holds the values skip the
 * Providers.
 */
package com.cyderex.a.day.quizshow.di;

import android.content.Context;

import com.cyderex.a.day.quizshow.utils.BackgroundMusic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBackgroundMusicFactory implements Factory<BackgroundMusic> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Integer> resourceFileProvider;

  public AppModule_ProvideBackgroundMusicFactory(AppModule module,
      Provider<Context> contextProvider, Provider<Integer> resourceFileProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceFileProvider = resourceFileProvider;
  }

  @Override
  public BackgroundMusic get() {
    // The Integer from resourceFileProvider is unboxed to int here, so a null from that Provider
    // throws NullPointerException before the module is called.
    return provideBackgroundMusic(module, contextProvider.get(), resourceFileProvider.get());
  }

  public static AppModule_ProvideBackgroundMusicFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Integer> resourceFileProvider) {
    return new AppModule_ProvideBackgroundMusicFactory(module, contextProvider, resourceFileProvider);
  }

  public static BackgroundMusic provideBackgroundMusic(AppModule instance, Context context,
      int resourceFile) {
    // checkNotNullFromProvides throws if the module returns null, so no null reaches an injected
    // field.
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundMusic(context, resourceFile));
  }
}
