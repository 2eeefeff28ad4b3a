/*
 * Turns a MoEngage push payload into a notification that opens MainActivity.
 * buildAndShowNotification drops an empty payload and hands a silent push back to MoEngage.
 * Otherwise it posts a text notification at once or, when gcm_image_url is non-empty, a picture
 * notification once Glide has loaded the image. Title and text come from gcm_title and gcm_alert,
 * every payload entry is copied into the tap intent as a string extra, and a gcm_webUrl of game1
 * or game2 adds the matching game flag. NotificationID hands out the IDs, and each ID doubles as
 * the PendingIntent request code.
 */
package com.cyderex.a.day.quizshow.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import com.cyderex.a.day.quizshow.KEY_GAME_1_FROM_NOTIFICATION
import com.cyderex.a.day.quizshow.KEY_GAME_2_FROM_NOTIFICATION
import com.cyderex.a.day.quizshow.MainActivity
import com.cyderex.a.day.quizshow.R

import java.util.concurrent.atomic.AtomicInteger

class SampleNotificationBuilder(
    private val context: Context,
    private val pushPayload: Map<String, String>
) {
    fun buildAndShowNotification() {
        if (pushPayload.isEmpty()) {
            return
        }
        // A silent push posts nothing and also skips the receipt log at the end.
        if (MoEPushHelper.getInstance().isSilentPush(pushPayload)) {
            MoEFireBaseHelper.getInstance().passPushPayload(context, pushPayload)
            return
        }
        // A missing key and an empty URL both take the text path: for example, gcm_image_url = ""
        // posts at once without a picture.
        if (pushPayload["gcm_image_url"] != null && pushPayload["gcm_image_url"]?.isNotEmpty() == true) {
            showPictureNotification(context, pushPayload)
        } else {
            val largeIcon = BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.ic_launcher_round
            )
            val builder = NotificationCompat.Builder(context, "moe_default_channel")
            builder.setContentTitle(pushPayload["gcm_title"])
                .setContentText(pushPayload["gcm_alert"])
                .setSmallIcon(R.drawable.ic_gamepad)
                .setAutoCancel(false)
                .setLargeIcon(largeIcon)

            val i = Intent(context, MainActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, a MainActivity already on top receives the intent
            // through onNewIntent instead of being recreated.
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            i.putExtras(convertMapToBundle(pushPayload))

            // Only exact matches count: "game1" sets the game 1 flag, while "Game1" or "game1/x"
            // sets nothing.
            if (pushPayload["gcm_webUrl"] == "game1") {
                i.putExtra(KEY_GAME_1_FROM_NOTIFICATION, true)
            }
            if (pushPayload["gcm_webUrl"] == "game2") {
                i.putExtra(KEY_GAME_2_FROM_NOTIFICATION, true)
            }

            // One request code per notification: with a shared one, Android hands back the first
            // PendingIntent and every notification would open with that one's extras.
            val notificationId = NotificationID.iD
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    i,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

            builder.setContentIntent(pendingIntent)
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val notification = builder.build()
            // Setting FLAG_AUTO_CANCEL on the built notification overrides the builder's
            // setAutoCancel(false), so a tap still dismisses it.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            manager.notify(notificationId, notification)
        }

        // Runs for both paths. On the picture path, the receipt is logged before Glide has
        // delivered the image and before the notification is posted.
        if (MoEPushHelper.getInstance().isFromMoEngagePlatform(pushPayload)) {
            MoEPushHelper.getInstance().logNotificationReceived(context, pushPayload)
        }
    }

    /**
     * Posts nothing until Glide delivers the bitmap; if the load fails, the notification is posted
     * without the picture.
     */
    private fun showPictureNotification(context: Context, pushPayload: Map<String, String>) {

        val largeIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        val builder = NotificationCompat.Builder(context, "moe_default_channel")
        builder.setContentTitle(pushPayload["gcm_title"])
            .setContentText(pushPayload["gcm_alert"])
            .setSmallIcon(R.drawable.ic_gamepad)
            .setAutoCancel(false)
            .setLargeIcon(largeIcon)

        // Unlike the text path, this intent carries no launch flags, and the large icon is
        // ic_launcher rather than ic_launcher_round.
        val i = Intent(context, MainActivity::class.java)
        i.putExtras(convertMapToBundle(pushPayload))

        if (pushPayload["gcm_webUrl"] == "game1") {
            i.putExtra(KEY_GAME_1_FROM_NOTIFICATION, true)
        }
        if (pushPayload["gcm_webUrl"] == "game2") {
            i.putExtra(KEY_GAME_2_FROM_NOTIFICATION, true)
        }
        // Taken now, not when the image arrives, so it can be this notification's request code.
        val notificationId = NotificationID.iD
        val pendingIntent =
            PendingIntent.getActivity(
                context, notificationId, i,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        builder.setContentIntent(pendingIntent)
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val imageUrl = pushPayload["gcm_image_url"]
        // Glide loads off the main thread and calls the target back on the main thread, so this
        // method returns before either callback runs.
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // The bitmap becomes the expanded BigPicture, and the notification is posted
                    // under the ID reserved above.
                    builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
                    val notification = builder.build()
                    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

                    manager.notify(notificationId, notification)
                }

                // Nothing is shown or removed when Glide clears the load, so a notification
                // already posted stays as it is.
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    val notification = builder.build()
                    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
                    manager.notify(notificationId, notification)
                }
            })
    }

    private fun convertMapToBundle(map: Map<String, String>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map) {
            // print writes each pair to standard output with no separator between pairs, and every
            // value goes into the bundle as a String extra.
            print("$key : $value")
            bundle.putString(key, value)
        }
        return bundle
    }

    object NotificationID {
        /**
         * Starts at 100, so the first ID is 101, then 102. The counter lives only in memory, so a
         * new process starts again at 101. AtomicInteger gives concurrent callers distinct values.
         */
        private val counter = AtomicInteger(100)

        //Returns an ever incrementing ID every time it's called
        val iD: Int
            get() = counter.incrementAndGet()
    }
}
