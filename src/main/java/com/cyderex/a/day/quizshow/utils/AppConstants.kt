/*
 * Package name that AppUtils.shareLink uses to aim its share intent at WhatsApp.
 */
package com.cyderex.a.day.quizshow.utils

object AppConstants {
    const val WHATSAPP_PKG = "com.whatsapp"
}
