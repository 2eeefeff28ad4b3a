/*
 * Creates a NotificationBuilder directly through its constructor, using a Context from
 * contextProvider, with no module method involved. get() builds a new object on every call, and
 * newInstance lets code that already has a Context skip the Provider.
 */
package com.cyderex.a.day.quizshow.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationBuilder_Factory implements Factory<NotificationBuilder> {
  private final Provider<Context> contextProvider;

  public NotificationBuilder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationBuilder get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationBuilder_Factory create(Provider<Context> contextProvider) {
    return new NotificationBuilder_Factory(contextProvider);
  }

  public static NotificationBuilder newInstance(Context context) {
    return new NotificationBuilder(context);
  }
}
