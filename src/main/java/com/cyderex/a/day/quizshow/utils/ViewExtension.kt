/*
 * View helpers for the UI: one fades a view in, the other builds an ExoPlayer bound to a
 * PlayerView for a single URL.
 */
package com.cyderex.a.day.quizshow.utils

import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Shows the view by fading it in from transparent.
 */
fun View.fadeIn(duration: Long = AnimTime.MEDIUM_TIME) {
    // Alpha drops to zero before the view becomes visible, so it never shows at full opacity
    // before the animation starts.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration)
}

/**
 * Builds a player for the video at url and attaches it to this view. With prepare it starts
 * loading at once; it plays only when playWhenReady is set.
 */
fun PlayerView.loadPlayer2(url: String, prepare: Boolean, playWhenReady: Boolean): ExoPlayer =
    ExoPlayer.Builder(context).build().also { exoPlayer ->
        player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        // Without prepare the media item is set but nothing loads, so playWhenReady alone does not
        // start playback; nothing here releases the returned player.
        if (prepare) exoPlayer.prepare()
        exoPlayer.playWhenReady = playWhenReady
    }
