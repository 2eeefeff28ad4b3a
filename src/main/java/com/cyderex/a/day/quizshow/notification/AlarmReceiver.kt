/*
 * Posts the leaderboard notification each time this receiver gets a broadcast. The intent is never
 * examined, and a null context posts nothing.
 */
package com.cyderex.a.day.quizshow.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import timber.log.Timber

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.d("quiz: Notification: alarm received")
        context?.let { NotificationBuilder(it).createLeaderboardNotification() }
    }
}
