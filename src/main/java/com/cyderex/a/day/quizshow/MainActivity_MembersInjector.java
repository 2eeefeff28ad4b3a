/*
 * Fills the three injected fields of a MainActivity from Dagger providers. The constructor, or
 * create, stores one provider per dependency. injectMembers then asks each provider for a value
 * and passes it to the matching static inject method, which only assigns the field. Callers that
 * already hold the values can use the static methods directly. Fields are set in this order:
 * preferences storage, notification builder, leaderboard notification.
 */
package com.cyderex.a.day.quizshow;

import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage;
import com.cyderex.a.day.quizshow.notification.NotificationBuilder;
import com.cyderex.a.day.quizshow.utils.LeaderboardNotification;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PreferencesStorage> preferencesStorageProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<LeaderboardNotification> leaderboardNotificationProvider;

  public MainActivity_MembersInjector(Provider<PreferencesStorage> preferencesStorageProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<LeaderboardNotification> leaderboardNotificationProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.notificationBuilderProvider = notificationBuilderProvider;
    this.leaderboardNotificationProvider = leaderboardNotificationProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PreferencesStorage> preferencesStorageProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<LeaderboardNotification> leaderboardNotificationProvider) {
    return new MainActivity_MembersInjector(preferencesStorageProvider, notificationBuilderProvider, leaderboardNotificationProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs at injection time, so how many instances exist depends on each provider's
    // scope; nothing is cached here.
    injectPreferencesStorage(instance, preferencesStorageProvider.get());
    injectNotificationBuilder(instance, notificationBuilderProvider.get());
    injectLeaderboardNotification(instance, leaderboardNotificationProvider.get());
  }

  public static void injectPreferencesStorage(MainActivity instance,
      PreferencesStorage preferencesStorage) {
    // Writes the field directly, so the field must not be private in MainActivity; no null check
    // is made on the value.
    instance.preferencesStorage = preferencesStorage;
  }

  public static void injectNotificationBuilder(MainActivity instance,
      NotificationBuilder notificationBuilder) {
    instance.notificationBuilder = notificationBuilder;
  }

  public static void injectLeaderboardNotification(MainActivity instance,
      LeaderboardNotification leaderboardNotification) {
    instance.leaderboardNotification = leaderboardNotification;
  }
}
