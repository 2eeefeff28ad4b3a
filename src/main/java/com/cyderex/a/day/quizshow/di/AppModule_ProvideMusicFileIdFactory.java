/*
 * Exposes the int from AppModule.provideMusicFileId as an Integer binding; get() boxes it on each
 * call, and no null check is needed because an int can't be null.
 */
package com.cyderex.a.day.quizshow.di;

import dagger.internal.Factory;

public final class AppModule_ProvideMusicFileIdFactory implements Factory<Integer> {
  private final AppModule module;

  public AppModule_ProvideMusicFileIdFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideMusicFileId(module);
  }

  public static AppModule_ProvideMusicFileIdFactory create(AppModule module) {
    return new AppModule_ProvideMusicFileIdFactory(module);
  }

  public static int provideMusicFileId(AppModule instance) {
    return instance.provideMusicFileId();
  }
}
