/*
 * Abstracts fetching a list of quiz Questions as one suspend call.
 */
package com.cyderex.a.day.quizshow.data.source

import com.cyderex.a.day.quizshow.data.model.Question

interface TriviaRemoteDataSource {
    suspend fun getQuiz(): List<Question>
}
