// A stand-in for the MoEngage SDK's MoEPushHelper, used because the MoEngage SDK is not served by
// any registry here. It answers from the payload and records what it is asked to log.
package com.moengage.pushbase

import android.content.Context
import java.util.Collections

class MoEPushHelper private constructor() {

    /** Every payload passed to [logNotificationReceived], oldest first. */
    val receivedPayloads: MutableList<Map<String, String>> =
        Collections.synchronizedList(mutableListOf())

    /** True when the payload names this platform as its sender ("push_from" = "moengage"). */
    fun isFromMoEngagePlatform(payload: Map<String, String>): Boolean =
        payload[KEY_PUSH_FROM] == VALUE_MOENGAGE

    /** True when the payload is a silent push ("gcm_notificationType" = "gcm_silentNotification"). */
    fun isSilentPush(payload: Map<String, String>): Boolean =
        payload[KEY_NOTIFICATION_TYPE] == VALUE_SILENT

    fun logNotificationReceived(context: Context, payload: Map<String, String>) {
        receivedPayloads.add(payload.toMap())
    }

    companion object {
        const val KEY_PUSH_FROM = "push_from"
        const val VALUE_MOENGAGE = "moengage"
        const val KEY_NOTIFICATION_TYPE = "gcm_notificationType"
        const val VALUE_SILENT = "gcm_silentNotification"

        private val instance = MoEPushHelper()

        @JvmStatic
        fun getInstance(): MoEPushHelper = instance
    }
}
