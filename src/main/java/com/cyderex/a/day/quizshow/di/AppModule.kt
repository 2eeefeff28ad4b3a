/*
 * Supplies app-wide Dagger bindings: background music, built from the application context and the
 * Int resource ID that provideMusicFileId supplies, and the application Context exposed as a plain
 * Context. The providers are unscoped, so each injection calls them again.
 */
package com.cyderex.a.day.quizshow.di

import android.content.Context

import com.cyderex.a.day.quizshow.R
import com.cyderex.a.day.quizshow.utils.BackgroundMusic
import com.cyderex.a.day.quizshow.utils.QuizBackgroundMusic

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class AppModule {

    @Provides
    fun provideBackgroundMusic(
        @ApplicationContext context: Context,
        resourceFile: Int
    ): BackgroundMusic {
        return QuizBackgroundMusic(context, resourceFile)
    }

    @Provides
    fun provideMusicFileId(): Int {
        return R.raw.bgm
    }

    /**
     * The plain Context that NotificationBuilder and LeaderboardNotification are built with.
     */
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context
}
