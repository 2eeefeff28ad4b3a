/*
 * Binds TriviaRemoteDataSource by constructing TriviaRemoteDataSourceImpl with the TriviaService
 * from NetworkModule. The binding is unscoped, so each injection gets a new instance.
 */
package com.cyderex.a.day.quizshow.di

import com.cyderex.a.day.quizshow.api.TriviaService
import com.cyderex.a.day.quizshow.data.source.TriviaRemoteDataSource
import com.cyderex.a.day.quizshow.data.source.TriviaRemoteDataSourceImpl

import dagger.Module
import dagger.Provides

@Module
class DataSourceModule {

    @Provides
    fun bindTriviaDataSource(service: TriviaService): TriviaRemoteDataSource {
        return TriviaRemoteDataSourceImpl(service)
    }

}
