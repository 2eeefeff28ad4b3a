/*
 * Plays one audio resource on a loop through a single MediaPlayer, provided as an app-wide
 * singleton. Call init before play, because play and pause do nothing while the player is null.
 * stop releases the player, so playing again needs another init.
 */
package com.cyderex.a.day.quizshow.utils

import android.content.Context
import android.media.MediaPlayer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QuizBackgroundMusic @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val resourceFile: Int,
) : BackgroundMusic {
    private var player: MediaPlayer? = null

    override fun init() {
        val mPlayer = MediaPlayer.create(applicationContext, resourceFile)
        mPlayer.isLooping = true
        this.player = mPlayer
    }

    override fun play() {
        player?.start()
    }

    override fun pause() {
        player?.pause()
    }

    override fun stop() {
        player?.let { mPlayer ->
            mPlayer.stop()
            mPlayer.release()
        }
        // Clearing the reference after release keeps later calls from touching a released player.
        this.player = null
    }

    override val isPlaying get() = player?.isPlaying ?: false

}
