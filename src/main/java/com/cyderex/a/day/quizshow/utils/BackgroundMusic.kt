/*
 * Contract for background audio: prepare it with init, then play, pause or stop it.
 */
package com.cyderex.a.day.quizshow.utils

interface BackgroundMusic {
    fun init()

    fun play()

    fun pause()

    fun stop()

    val isPlaying: Boolean
}
