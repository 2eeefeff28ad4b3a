// A stand-in for the MoEngage SDK's configuration classes, used because the MoEngage SDK is not
// served by any registry here. Plain data holders.
package com.moengage.core.config

data class LogConfig(val level: Int = 3, val isEnabledForReleaseBuild: Boolean = false) {
    companion object {
        @JvmStatic
        fun defaultConfig(): LogConfig = LogConfig()
    }
}

data class NotificationConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val accentColor: Int = -1,
    val isLargeIconDisplayEnabled: Boolean = false,
    val isMultipleNotificationInDrawerEnabled: Boolean = false,
    val isBuildingBackStackEnabled: Boolean = false,
)

data class FcmConfig(val isSelfHandledEnabled: Boolean)

data class PushKitConfig(val isSdkEnabled: Boolean)

data class GeofenceConfig(val isGeofenceEnabled: Boolean)
