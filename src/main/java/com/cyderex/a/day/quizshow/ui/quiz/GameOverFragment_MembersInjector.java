/*
 * Gives a GameOverFragment its preferencesStorage. The injector holds only a Provider; each
 * injectMembers call draws one value from it and assigns that value through the static
 * injectPreferencesStorage. The static method can also be used on its own to set the field with a
 * value the caller already has.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameOverFragment_MembersInjector implements MembersInjector<GameOverFragment> {
  private final Provider<PreferencesStorage> preferencesStorageProvider;

  public GameOverFragment_MembersInjector(
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  public static MembersInjector<GameOverFragment> create(
      Provider<PreferencesStorage> preferencesStorageProvider) {
    return new GameOverFragment_MembersInjector(preferencesStorageProvider);
  }

  @Override
  public void injectMembers(GameOverFragment instance) {
    injectPreferencesStorage(instance, preferencesStorageProvider.get());
  }

  public static void injectPreferencesStorage(GameOverFragment instance,
      PreferencesStorage preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }
}
