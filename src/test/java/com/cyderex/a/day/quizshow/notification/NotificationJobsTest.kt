/*
 * Exercises the app's push handling through MyFirebaseMessagingService, built by Robolectric, and
 * its reminder alarm through the activity's leaderboardNotification and AlarmReceiver. Messages
 * marked with push_from moengage go to the MoEngage helpers, and silent ones go to the Firebase
 * helper only; other notification messages are posted on the app's channel. Posted notifications
 * are read back from NotificationManager, and their content intents are checked to open
 * MainActivity with the extras that pick a game. The helper singletons keep their payload lists
 * across tests, so the lists are emptied before each one.
 */
package com.cyderex.a.day.quizshow.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.cyderex.a.day.quizshow.Host
import com.cyderex.a.day.quizshow.MainActivity
import com.cyderex.a.day.quizshow.R
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import java.time.Duration
import java.util.Base64
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages, a new push token and the reminder, from the manifest's service and receiver. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Lazy, so each test gets one service instance, created on first use with onCreate run.
     */
    private val service by lazy { Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get() }

    @Before fun clearStandIns() {
        MoEPushHelper.getInstance().receivedPayloads.clear()
        MoEFireBaseHelper.getInstance().passedPayloads.clear()
    }

    private fun moe(vararg entries: Pair<String, String>) =
        RemoteMessage(Bundle().apply { putString("push_from", "moengage"); entries.forEach { putString(it.first, it.second) } })

    /**
     * Sorted by id so that the order follows the ids the service hands out.
     */
    private fun shown(): List<Pair<Int, Notification>> = nm.activeNotifications.map { it.id to it.notification }.sortedBy { it.first }
    /**
     * single fails when no shown notification has this title, or when more than one does.
     */
    private fun titled(title: String) = shown().single { shadowOf(it.second).contentTitle == title }
    /**
     * Every content intent must open MainActivity; the saved intent is returned so its extras can
     * be checked.
     */
    private fun opened(n: Notification): Intent = shadowOf(n.contentIntent).savedIntent.also {
        assertEquals(MainActivity::class.java.name, it.component?.className)
    }
    private fun log(n: Notification) = println("NOTIFY id=${nm.activeNotifications.first { it.notification === n }.id} ${shadowOf(n).contentTitle} | ${shadowOf(n).contentText} | channel=${n.channelId} | extras=${opened(n).extras}")

    @Test fun moEngagePushes_silentGoesToMoEngage_textCarriesPayloadAndGame_pictureAfterImageLoads() {
        // A message with no data at all posts nothing and reaches neither helper.
        service.onMessageReceived(RemoteMessage(Bundle()))
        // A silent MoEngage message is handed to the Firebase helper with its payload and posts
        // nothing.
        service.onMessageReceived(moe("gcm_notificationType" to "gcm_silentNotification", "k" to "v"))
        assertTrue(shown().isEmpty())
        assertEquals("v", MoEFireBaseHelper.getInstance().passedPayloads.single()["k"])
        assertTrue(MoEPushHelper.getInstance().receivedPayloads.isEmpty())

        service.onMessageReceived(moe("gcm_title" to "Game one", "gcm_alert" to "Play 1", "gcm_webUrl" to "game1"))
        service.onMessageReceived(moe("gcm_title" to "Game two", "gcm_alert" to "Play 2", "gcm_webUrl" to "game2"))
        val (id1, n1) = titled("Game one"); val (id2, n2) = titled("Game two")
        log(n1); log(n2)
        // Ids start at 101 or above and grow with each post, so the second id is higher than the
        // first.
        assertTrue("ids $id1 < $id2", id1 in 101 until id2)
        assertEquals("Play 1", shadowOf(n1).contentText)
        // The opening intent carries the original payload plus key_game1 for the game1 push, with
        // key_game2 absent.
        opened(n1).let { assertEquals("moengage", it.getStringExtra("push_from")); assertEquals("game1", it.getStringExtra("gcm_webUrl"))
            assertTrue(it.getBooleanExtra("key_game1", false)); assertFalse(it.hasExtra("key_game2")) }
        opened(n2).let { assertEquals("Game two", it.getStringExtra("gcm_title")); assertTrue(it.getBooleanExtra("key_game2", false)); assertFalse(it.hasExtra("key_game1")) }
        // Both text pushes reached the MoEngage push helper as well as the tray.
        assertEquals(2, MoEPushHelper.getInstance().receivedPayloads.size)

        // These bytes are served below as an image/png body for the picture push.
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png)))
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
            service.onMessageReceived(moe("gcm_title" to "Picture", "gcm_alert" to "Look", "gcm_webUrl" to "game1", "gcm_image_url" to "http://127.0.0.1:${server.port}/p.png"))
            // The picture push is not posted before its image has been fetched.
            assertTrue(shown().none { shadowOf(it.second).contentTitle == "Picture" })
            val end = System.currentTimeMillis() + 10_000
            // Polls for up to 10 s of real time, advancing the main looper 10 ms per round, until
            // the picture notification appears.
            while (shown().none { shadowOf(it.second).contentTitle == "Picture" } && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(1)
            }
        }
        val (id3, n3) = titled("Picture")
        log(n3)
        // The id sequence continues past the text pushes.
        assertTrue(id3 > id2)
        // The downloaded image is attached as the big picture.
        assertNotNull(n3.extras.get(Notification.EXTRA_PICTURE))
        assertTrue(opened(n3).getBooleanExtra("key_game1", false))
    }

    @Test fun otherNotificationMessages_onAppChannel_gameFromTitle() {
        // Each is read as soon as it is posted: the IDs are random, and a repeat replaces the earlier one.
        fun push(title: String): Notification {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                // These keys give the message a notification title and body; a message with only a
                // plain data title, like the one below, posts nothing.
                putString("gcm.n.e", "1"); putString("gcm.notification.title", title); putString("gcm.notification.body", "Body of $title")
            }))
            return titled(title).second.also(::log)
        }
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "data only") }))
        assertTrue(shown().isEmpty())
        val bang = push("Play now!")
        // Notifications that do not come from MoEngage use the app's default channel.
        assertEquals(app.getString(R.string.default_notification_channel_id), bang.channelId)
        assertEquals("Body of Play now!", shadowOf(bang).contentText)
        // The title Play now! opens game 1, Quiz two. opens game 2, and Hello opens neither.
        opened(bang).let { assertTrue(it.getBooleanExtra("key_game1", false)); assertFalse(it.hasExtra("key_game2")) }
        opened(push("Quiz two.")).let { assertTrue(it.getBooleanExtra("key_game2", false)); assertFalse(it.hasExtra("key_game1")) }
        opened(push("Hello")).let { assertFalse(it.hasExtra("key_game1") || it.hasExtra("key_game2")) }
    }

    @Test fun newToken_passedToMoEngage_andStored() {
        service.onNewToken("tok-16")
        assertEquals("tok-16", MoEFireBaseHelper.getInstance().pushToken)
        // The token is also kept in the preee preferences under fcm_token.
        assertEquals("tok-16", app.getSharedPreferences("preee", Context.MODE_PRIVATE).getString("fcm_token", null))
    }

    @Test fun reminder_alarmForAlarmReceiver_postsReadyToPlayAgain() {
        // One hour ahead, in wall-clock milliseconds as RTC_WAKEUP expects.
        val at = System.currentTimeMillis() + 3_600_000
        Host.launch().get().leaderboardNotification.setLeaderboardNotification(at)
        val am = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The alarm is picked by its exact trigger time, so no other scheduled alarm can match.
        val alarm = shadowOf(am).scheduledAlarms.single { it.operation != null && it.triggerAtTime == at }
        val fired = shadowOf(alarm.operation).savedIntent
        println("ALARM type=${alarm.type} at=${alarm.triggerAtTime} intent=$fired")
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(AlarmReceiver::class.java.name, fired.component?.className)
        // Targeting S+, a PendingIntent with no mutability flag throws on a device.
        assertTrue(shadowOf(alarm.operation).isImmutable)

        // Sending the operation broadcasts to AlarmReceiver; idling the main looper lets the
        // receiver run and post the reminder.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val n = titled("Ready to play again").second
        log(n)
        assertEquals(app.getString(R.string.leaderboard_notification), shadowOf(n).contentText)
        // The reminder's own opening intent is immutable as well.
        assertTrue(shadowOf(n.contentIntent).isImmutable)
    }
}
