/*
 * Implements TriviaRemoteDataSource over an injected TriviaService, and DataSourceModule
 * constructs it directly with the singleton service from NetworkModule.
 */
package com.cyderex.a.day.quizshow.data.source

import com.cyderex.a.day.quizshow.api.TriviaService
import com.cyderex.a.day.quizshow.data.model.Question

import javax.inject.Inject

class TriviaRemoteDataSourceImpl @Inject constructor(
    private val service: TriviaService
) : TriviaRemoteDataSource {

    override suspend fun getQuiz(): List<Question> {
        return emptyList()
    }

}
