/*
 * Builds and posts the "Ready to play again" notification, which opens MainActivity. AlarmReceiver
 * calls it when its alarm fires, and it can also be injected with the plain Context from
 * AppModule. The Oreo channel uses the same channel ID and name as the push notifications in
 * MyFirebaseMessagingService, so both share one channel.
 */
package com.cyderex.a.day.quizshow.notification

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.cyderex.a.day.quizshow.MainActivity
import com.cyderex.a.day.quizshow.R

import javax.inject.Inject

import kotlin.random.Random

class NotificationBuilder @Inject constructor(private val context: Context) {
    fun createLeaderboardNotification() {

        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK lets a non-Activity context, such as the receiver's, start the activity.
        // CLEAR_TASK drops whatever task is there, so MainActivity starts fresh at its root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // ONE_SHOT lets this PendingIntent be sent only once, after which it is cancelled.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            // FLAG_IMMUTABLE: targeting S+, a PendingIntent without a mutability flag is refused.
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = context.getString(R.string.default_notification_channel_id)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_gamepad)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setContentTitle("Ready to play again")
            .setContentIntent(pendingIntent)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentText(context.getString(R.string.leaderboard_notification))

        val notificationManager = NotificationManagerCompat.from(context)

        // Only the channel needs Oreo; the notification is posted on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManagerCompat.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, "Important", importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The ID is drawn at random from 1..999, so a repeat of an ID that is still shown replaces
        // that notification rather than adding another.
        notificationManager.notify(Random.nextInt(1, 1000), notification.build())
    }

}
