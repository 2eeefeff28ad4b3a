/*
 * Receives Firebase Cloud Messaging events and turns them into notifications. onMessageReceived
 * sends MoEngage payloads to SampleNotificationBuilder and posts any other message that carries a
 * notification block through sendNotification, so a data-only message from elsewhere posts
 * nothing. onNewToken hands each new token to MoEngage and stores it in the MyPREFERENCES shared
 * preferences under KEY_FCM_TOKEN. Tapping a notification posted here opens MainActivity, with
 * game flags set as intent extras.
 */
package com.cyderex.a.day.quizshow.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import com.cyderex.a.day.quizshow.KEY_FCM_TOKEN
import com.cyderex.a.day.quizshow.KEY_GAME_1_FROM_NOTIFICATION
import com.cyderex.a.day.quizshow.KEY_GAME_2_FROM_NOTIFICATION
import com.cyderex.a.day.quizshow.MainActivity
import com.cyderex.a.day.quizshow.MyPREFERENCES
import com.cyderex.a.day.quizshow.R

import java.util.Random

import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val pushHelper = MoEPushHelper.getInstance()
        // The MoEngage check comes first, so a MoEngage message that also has a notification block
        // is built only by SampleNotificationBuilder.
        if (pushHelper.isFromMoEngagePlatform(remoteMessage.data)) {
            SampleNotificationBuilder(
                applicationContext,
                remoteMessage.data
            ).buildAndShowNotification()
        } else if (remoteMessage.notification != null) {
            sendNotification(remoteMessage.notification!!)
        }
        // Runs for every message, after whichever branch was taken.
        Timber.d("token--" + remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        MoEFireBaseHelper.getInstance()
            .passPushToken(
                applicationContext,
                token
            )
        Timber.d("token--" + token)

        // Save token into the SharedPreferences.
        val sharedPreferences: SharedPreferences = getSharedPreferences(
            MyPREFERENCES, Context.MODE_PRIVATE
        )

        val editor = sharedPreferences.edit()
        editor.putString(KEY_FCM_TOKEN, token)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // onNewToken does not wait on storage.
        editor.apply()
    }

    private fun sendNotification(messageBody: RemoteMessage.Notification) {
        val intent = Intent(this, MainActivity::class.java)
        // Title punctuation picks the game: "Quiz time!" sets the game 1 flag, "Round 2." sets the
        // game 2 flag, and "Go!." sets both. A null title sets neither.
        if (messageBody.title?.contains("!") == true) {
            intent.putExtra(KEY_GAME_1_FROM_NOTIFICATION, true)
        }
        if (messageBody.title?.contains(".") == true) {
            intent.putExtra(KEY_GAME_2_FROM_NOTIFICATION, true)
        }
        // If MainActivity is already in the task, the activities above it are closed before it is
        // shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // ID is in 0..999. Posting with an ID that is already shown replaces that notification.
        // It is also the request code, so each shown notification keeps its own intent's extras.
        val notificationId = Random().nextInt(1000)
        // UPDATE_CURRENT means that if a PendingIntent with this request code is still live, its
        // extras are replaced with these, so a reused ID opens with the newest flags.
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId, /* Request code */
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Auto-cancel removes the notification on tap, and BigTextStyle lets a long body expand
        // past one line.
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_gamepad)
                .setLargeIcon(largeIcon)
                .setContentTitle(messageBody.title)
                .setContentText(messageBody.body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(messageBody.body))
                .setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists changes only its name, so repeating this
            // on every message keeps the importance it first got.
            val channel = NotificationChannel(
                channelId,
                "Important",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build())
    }
}
