/*
 * Injects three fields of a QuizFragment: preferencesStorage, backgroundMusic and
 * leaderboardNotification. The object keeps one Provider per field; injectMembers calls each
 * Provider once and passes the result to a matching static method that assigns the field directly.
 * Those static methods can also be called one at a time to set a single field without touching the
 * other two.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage;
import com.cyderex.a.day.quizshow.utils.BackgroundMusic;
import com.cyderex.a.day.quizshow.utils.LeaderboardNotification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizFragment_MembersInjector implements MembersInjector<QuizFragment> {
  private final Provider<PreferencesStorage> preferencesStorageProvider;

  private final Provider<BackgroundMusic> backgroundMusicProvider;

  private final Provider<LeaderboardNotification> leaderboardNotificationProvider;

  public QuizFragment_MembersInjector(Provider<PreferencesStorage> preferencesStorageProvider,
      Provider<BackgroundMusic> backgroundMusicProvider,
      Provider<LeaderboardNotification> leaderboardNotificationProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.backgroundMusicProvider = backgroundMusicProvider;
    this.leaderboardNotificationProvider = leaderboardNotificationProvider;
  }

  public static MembersInjector<QuizFragment> create(
      Provider<PreferencesStorage> preferencesStorageProvider,
      Provider<BackgroundMusic> backgroundMusicProvider,
      Provider<LeaderboardNotification> leaderboardNotificationProvider) {
    return new QuizFragment_MembersInjector(preferencesStorageProvider, backgroundMusicProvider, leaderboardNotificationProvider);
  }

  @Override
  public void injectMembers(QuizFragment instance) {
    // Fields are set in this fixed order, so if the BackgroundMusic Provider throws,
    // preferencesStorage is already set while backgroundMusic and leaderboardNotification are left
    // as they were.
    injectPreferencesStorage(instance, preferencesStorageProvider.get());
    // Whether this returns a new BackgroundMusic or a shared one depends on the Provider passed to
    // create; nothing here caches it.
    injectBackgroundMusic(instance, backgroundMusicProvider.get());
    injectLeaderboardNotification(instance, leaderboardNotificationProvider.get());
  }

  public static void injectPreferencesStorage(QuizFragment instance,
      PreferencesStorage preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }

  public static void injectBackgroundMusic(QuizFragment instance,
      BackgroundMusic backgroundMusic) {
    instance.backgroundMusic = backgroundMusic;
  }

  public static void injectLeaderboardNotification(QuizFragment instance,
      LeaderboardNotification leaderboardNotification) {
    instance.leaderboardNotification = leaderboardNotification;
  }
}
