// A stand-in for the MoEngage SDK's MoEngage entry point, used because the MoEngage SDK is not
// served by any registry here. It only keeps the configuration the app builds.
package com.moengage.core

import android.app.Application
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.GeofenceConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.PushKitConfig

class MoEngage(
    val application: Application,
    val appId: String,
    val logConfig: LogConfig? = null,
    val notificationConfig: NotificationConfig? = null,
    val fcmConfig: FcmConfig? = null,
    val pushKitConfig: PushKitConfig? = null,
    val geofenceConfig: GeofenceConfig? = null,
) {
    class Builder(private val application: Application, private val appId: String) {
        private var logConfig: LogConfig? = null
        private var notificationConfig: NotificationConfig? = null
        private var fcmConfig: FcmConfig? = null

        fun configureLogs(config: LogConfig): Builder = apply { logConfig = config }

        fun configureNotificationMetaData(config: NotificationConfig): Builder =
            apply { notificationConfig = config }

        fun configureFcm(config: FcmConfig): Builder = apply { fcmConfig = config }

        fun build(): MoEngage = MoEngage(application, appId, logConfig, notificationConfig, fcmConfig)
    }

    companion object {
        /** The instance last passed to [initialiseDefaultInstance], or null before that. */
        @Volatile
        @JvmStatic
        var defaultInstance: MoEngage? = null
            private set

        @JvmStatic
        fun initialiseDefaultInstance(moEngage: MoEngage) {
            defaultInstance = moEngage
        }
    }
}
