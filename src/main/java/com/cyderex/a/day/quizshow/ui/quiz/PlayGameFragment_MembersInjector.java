/*
 * Fills preferencesStorage on a PlayGameFragment. create and the constructor only store the
 * Provider; no value is fetched until injectMembers runs, which then reads one value and writes it
 * into the field through the static injectPreferencesStorage.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayGameFragment_MembersInjector implements MembersInjector<PlayGameFragment> {
  private final Provider<PreferencesStorage> preferencesStorageProvider;

  public PlayGameFragment_MembersInjector(
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  public static MembersInjector<PlayGameFragment> create(
      Provider<PreferencesStorage> preferencesStorageProvider) {
    return new PlayGameFragment_MembersInjector(preferencesStorageProvider);
  }

  @Override
  public void injectMembers(PlayGameFragment instance) {
    injectPreferencesStorage(instance, preferencesStorageProvider.get());
  }

  public static void injectPreferencesStorage(PlayGameFragment instance,
      PreferencesStorage preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }
}
