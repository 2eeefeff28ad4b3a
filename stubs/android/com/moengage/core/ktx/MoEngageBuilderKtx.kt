// A stand-in for the MoEngage SDK's Kotlin builder, used because the MoEngage SDK is not served by
// any registry here. It keeps every configuration it is given.
package com.moengage.core.ktx

import android.app.Application
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.GeofenceConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.PushKitConfig

class MoEngageBuilderKtx(
    val context: Application,
    val appId: String,
    val notificationConfig: NotificationConfig,
    val fcmConfig: FcmConfig = FcmConfig(isSelfHandledEnabled = false),
    val pushKitConfig: PushKitConfig = PushKitConfig(isSdkEnabled = false),
    val geofenceConfig: GeofenceConfig = GeofenceConfig(isGeofenceEnabled = false),
) {
    fun build(): MoEngage = MoEngage(
        application = context,
        appId = appId,
        notificationConfig = notificationConfig,
        fcmConfig = fcmConfig,
        pushKitConfig = pushKitConfig,
        geofenceConfig = geofenceConfig,
    )
}
