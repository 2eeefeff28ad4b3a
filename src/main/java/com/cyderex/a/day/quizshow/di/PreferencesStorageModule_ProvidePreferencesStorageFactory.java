/*
 * Supplies PreferencesStorage from a Context. PreferencesStorageModule is reached through its
 * static INSTANCE rather than held in a field, so this factory keeps only the Context provider.
 * get() resolves the Context and passes it to the static providePreferencesStorage, which throws
 * if the module returns null.
 */
package com.cyderex.a.day.quizshow.di;

import android.content.Context;

import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesStorageModule_ProvidePreferencesStorageFactory implements Factory<PreferencesStorage> {
  private final Provider<Context> contextProvider;

  public PreferencesStorageModule_ProvidePreferencesStorageFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesStorage get() {
    return providePreferencesStorage(contextProvider.get());
  }

  public static PreferencesStorageModule_ProvidePreferencesStorageFactory create(
      Provider<Context> contextProvider) {
    return new PreferencesStorageModule_ProvidePreferencesStorageFactory(contextProvider);
  }

  public static PreferencesStorage providePreferencesStorage(Context context) {
    return Preconditions.checkNotNullFromProvides(PreferencesStorageModule.INSTANCE.providePreferencesStorage(context));
  }
}
