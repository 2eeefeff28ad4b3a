/*
 * Fills the preferencesStorage field of an existing SplashFragment. injectMembers takes a value
 * from the Provider and hands it to the static injectPreferencesStorage, which assigns the field
 * directly, so that field must be visible to this package and not private. Calling injectMembers
 * again overwrites the field with whatever the Provider returns next.
 */
package com.cyderex.a.day.quizshow.ui;

import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<PreferencesStorage> preferencesStorageProvider;

  public SplashFragment_MembersInjector(Provider<PreferencesStorage> preferencesStorageProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<PreferencesStorage> preferencesStorageProvider) {
    return new SplashFragment_MembersInjector(preferencesStorageProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectPreferencesStorage(instance, preferencesStorageProvider.get());
  }

  public static void injectPreferencesStorage(SplashFragment instance,
      PreferencesStorage preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }
}
