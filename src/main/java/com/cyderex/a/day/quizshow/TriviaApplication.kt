/*
 * Sets up app-wide libraries once when the process starts: Timber logging, the Facebook SDK, and
 * MoEngage with notification, FCM, push kit and geofence settings. Hilt generates the base class,
 * which lets this application take part in dependency injection.
 */
package com.cyderex.a.day.quizshow

import com.facebook.FacebookSdk
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.GeofenceConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.PushKitConfig
import com.moengage.core.ktx.MoEngageBuilderKtx
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber

/**
 * App id passed to both MoEngage builders below.
 */
const val MOENGAGE_KEY = "YOUR_MOENGAGE_APP_ID"


@HiltAndroidApp
class TriviaApplication : Hilt_TriviaApplication() {

  override fun onCreate() {
    super.onCreate()


    // Clearing all trees first leaves a single DebugTree planted.
    Timber.uprootAll()
    Timber.plant(Timber.DebugTree())

    FacebookSdk.setAutoInitEnabled(true)
    FacebookSdk.fullyInitialize()

    MoEngage.Builder(this, MOENGAGE_KEY)
      .configureLogs(LogConfig.defaultConfig())
      .configureNotificationMetaData(
        NotificationConfig(
          smallIcon = R.drawable.ic_gamepad,
          largeIcon = R.mipmap.ic_launcher,
        )
      )
      .configureFcm(
        FcmConfig(isSelfHandledEnabled = false)
      )
      .build()


    // This configuration turns on self-handled FCM, push kit and geofencing, unlike the builder
    // above. It is the one registered as the default instance.
    val moEngage = MoEngageBuilderKtx(
      this,
      MOENGAGE_KEY,
      NotificationConfig(
        smallIcon = R.drawable.ic_gamepad,
        largeIcon = R.mipmap.ic_launcher,
        accentColor = R.color.red_200,
        isLargeIconDisplayEnabled = true,
        isMultipleNotificationInDrawerEnabled = true,
        isBuildingBackStackEnabled = true
      ),
      fcmConfig = FcmConfig(isSelfHandledEnabled = true),
      pushKitConfig = PushKitConfig(isSdkEnabled = true),
      geofenceConfig = GeofenceConfig(true)
    ).build()
    MoEngage.initialiseDefaultInstance(moEngage)
  }
}
