/*
 * Makes TriviaApplication the root of the Hilt graph. A component manager wraps a supplier that
 * builds the singleton component, with the application as its context module. onCreate then
 * injects the application's own fields once, through TriviaApplication_GeneratedInjector.
 */
package com.cyderex.a.day.quizshow;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written in place of Hilt's generated application base class. */
public abstract class Hilt_TriviaApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        // Runs only when the manager needs the component. Here that first happens in
        // hiltInternalInject during onCreate.
        @Override public Object get() {
          return DaggerTriviaApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_TriviaApplication.this))
              .build();
        }
      });

  @Override public final ApplicationComponentManager componentManager() { return componentManager; }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  @CallSuper @Override public void onCreate() {
    // Injection comes before super.onCreate, so the fields are set by the time TriviaApplication's
    // onCreate continues past its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((TriviaApplication_GeneratedInjector) generatedComponent()).injectTriviaApplication(UnsafeCasts.<TriviaApplication>unsafeCast(this));
    }
  }
}
