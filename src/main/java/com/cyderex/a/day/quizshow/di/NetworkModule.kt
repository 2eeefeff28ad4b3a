/*
 * Provides one TriviaService per component, built once through TriviaService.create.
 */
package com.cyderex.a.day.quizshow.di

import com.cyderex.a.day.quizshow.api.TriviaService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class NetworkModule {

    @Singleton
    @Provides
    fun provideTriviaService(): TriviaService = TriviaService.create()
}
