package com.cyderex.a.day.quizshow.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.cyderex.a.day.quizshow.notification.AlarmReceiver
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class LeaderboardNotification @Inject constructor(
    private val context: Context,
) {
    fun setLeaderboardNotification(timeInMillis: Long){
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        // A fixed request code with FLAG_UPDATE_CURRENT makes each call replace the previously
        // scheduled alarm. Targeting S+ (31 and above), a PendingIntent without FLAG_IMMUTABLE or
        // FLAG_MUTABLE is refused with an IllegalArgumentException.
        val requestCode = 76567
        val pendingIntent = PendingIntent.getBroadcast(context,requestCode,intent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val formatter = SimpleDateFormat("HH:mm:ss")
        val time = Date(timeInMillis)
        Timber.d("quiz: alarm set to ${formatter.format(time)}")

        // RTC_WAKEUP wakes the device at this wall-clock time; set is inexact, so delivery may be
        // deferred.
        alarmManager.set(AlarmManager.RTC_WAKEUP,
            timeInMillis,pendingIntent
        )
    }
}
