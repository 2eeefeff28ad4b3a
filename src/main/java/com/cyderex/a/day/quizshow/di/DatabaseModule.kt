/*
 * Provides one AppDatabase per component, taken from AppDatabase.getInstance with the application
 * context. It also provides a QuestionDao, which is fetched from that one database on each
 * injection because its provider is unscoped.
 */
package com.cyderex.a.day.quizshow.di

import android.content.Context

import com.cyderex.a.day.quizshow.data.AppDatabase
import com.cyderex.a.day.quizshow.data.QuestionDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        return AppDatabase.getInstance(context)
    }

    @Provides
    fun questionDao(appDatabase: AppDatabase): QuestionDao = appDatabase.questionDao()
}
