/*
 * Small helpers: a temporary view disable that blocks double taps, a share of the store link that
 * tries WhatsApp first, and a digits-only string check.
 */
package com.cyderex.a.day.quizshow.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View

object AppUtils {
    @JvmOverloads
    fun preventTwoClick(view: View?, delay: Long = 500L) {
        view?.isEnabled = false
        view?.postDelayed({
            view.isEnabled = true
        }, delay)
    }

    fun shareLink(activity: Activity?, data: String) {
        val text =
            "Download " + "Trivia Tube" + " app and test your intelligence with awesome adaptive video questions. Trivia app was never so much fun and engaging: " + "http://play.google.com/store/apps/details?id=" + activity?.packageName

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.setPackage(AppConstants.WHATSAPP_PKG)
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)

        // If WhatsApp is not installed, startActivity throws and the same text is sent through a
        // plain ACTION_SEND with no fixed package.
        try {
            activity?.startActivity(sendIntent)

        } catch (ex: ActivityNotFoundException) {

            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, text)

            activity?.startActivity(sendIntent)
        }
    }

    /**
     * True only for a non-empty string whose characters are all digits, so "123" passes while
     * null, "", "-1" and "1.5" fail.
     */
    fun isNumber(value: String?): Boolean {
        return if (value != null && value.isNotEmpty()) {
            for (char in value.toCharArray()) {
                if (!char.isDigit())
                    return false
            }
            true
        } else {
            false
        }
    }


}
