/*
 * Assigns preferencesStorage on a NextGameAvailableFragment that already exists. injectMembers
 * asks the stored Provider for a value on each call and writes it through the static
 * injectPreferencesStorage, so the fragment ends up with whatever the Provider gave last. The
 * assignment bypasses any setter and needs a field this package can reach.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NextGameAvailableFragment_MembersInjector implements MembersInjector<NextGameAvailableFragment> {
  private final Provider<PreferencesStorage> preferencesStorageProvider;

  public NextGameAvailableFragment_MembersInjector(
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  public static MembersInjector<NextGameAvailableFragment> create(
      Provider<PreferencesStorage> preferencesStorageProvider) {
    return new NextGameAvailableFragment_MembersInjector(preferencesStorageProvider);
  }

  @Override
  public void injectMembers(NextGameAvailableFragment instance) {
    injectPreferencesStorage(instance, preferencesStorageProvider.get());
  }

  public static void injectPreferencesStorage(NextGameAvailableFragment instance,
      PreferencesStorage preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }
}
