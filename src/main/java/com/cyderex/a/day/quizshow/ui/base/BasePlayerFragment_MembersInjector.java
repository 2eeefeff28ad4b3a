/*
 * Sets the preferencesStorage field on a BasePlayerFragment. injectMembers fetches one value from
 * the Provider and passes it to the static injectPreferencesStorage, which writes the field
 * directly. Because the parameter type is BasePlayerFragment, the same code fills the field on an
 * instance of any subclass that is passed in.
 */
package com.cyderex.a.day.quizshow.ui.base;

import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePlayerFragment_MembersInjector implements MembersInjector<BasePlayerFragment> {
  private final Provider<PreferencesStorage> preferencesStorageProvider;

  public BasePlayerFragment_MembersInjector(
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  public static MembersInjector<BasePlayerFragment> create(
      Provider<PreferencesStorage> preferencesStorageProvider) {
    return new BasePlayerFragment_MembersInjector(preferencesStorageProvider);
  }

  @Override
  public void injectMembers(BasePlayerFragment instance) {
    injectPreferencesStorage(instance, preferencesStorageProvider.get());
  }

  public static void injectPreferencesStorage(BasePlayerFragment instance,
      PreferencesStorage preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }
}
