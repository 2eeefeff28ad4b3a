// A stand-in for the MoEngage SDK's MoEFireBaseHelper, used because the MoEngage SDK is not served
// by any registry here. It keeps the token and payloads handed to it.
package com.moengage.firebase

import android.content.Context
import java.util.Collections

class MoEFireBaseHelper private constructor() {

    /** The token last passed to [passPushToken], or null before that. */
    @Volatile
    var pushToken: String? = null
        private set

    /** Every payload passed to [passPushPayload], oldest first. */
    val passedPayloads: MutableList<Map<String, String>> =
        Collections.synchronizedList(mutableListOf())

    fun passPushToken(context: Context, token: String) {
        pushToken = token
    }

    fun passPushPayload(context: Context, payload: Map<String, String>) {
        passedPayloads.add(payload.toMap())
    }

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = instance
    }
}
