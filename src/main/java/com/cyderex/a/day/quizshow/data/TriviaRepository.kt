/*
 * Fetches trivia questions from a remote service, compares them with questions already stored
 * locally, and emits a QuizManager built from the questions to play. Each getQuiz variant makes
 * the network call in the collector's context, then switches to the IO dispatcher for the database
 * read and any table clear. submitAnswer stores answered questions, so the cache grows with play
 * until it holds every remote question and is then wiped.
 */
package com.cyderex.a.day.quizshow.data

import com.cyderex.a.day.quizshow.api.TriviaService
import com.cyderex.a.day.quizshow.data.helper.QuizManager
import com.cyderex.a.day.quizshow.data.model.Question
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import timber.log.Timber

const val GAME_1_URL = "https://game-one.api.example/dev"
const val GAME_2_URL = "https://game-two.api.example/dev"

@Singleton
class TriviaRepository @Inject constructor(
    private val triviaService: TriviaService,
    private val questionDao: QuestionDao,
    private val appDatabase: AppDatabase
) {
    /**
     * Room reads and clearAllTables block the thread, so they run on the IO pool rather than the
     * caller's dispatcher.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Emits exactly one QuizManager per collection; a failed network call throws to the collector
     * before the database is touched.
     */
    suspend fun getQuiz(): Flow<QuizManager> = flow {
        val remoteQuestionsList = triviaService.getQuiz()
        log(Thread.currentThread().name)
        var quizManager: QuizManager
        withContext(defaultDispatcher) {
            log(Thread.currentThread().name)
            var questionsCached = questionDao.getAll()
            // Once every remote question is cached, reset the database; otherwise only serve unseen questions
            quizManager = if (remoteQuestionsList.all { it in questionsCached }) {
                appDatabase.clearAllTables()
                QuizManager(remoteQuestionsList.toMutableList())
            } else {
                val newQuestions = remoteQuestionsList.filter { it !in questionsCached }
                QuizManager(newQuestions.toMutableList())
            }
        }
        // Emission sits outside withContext because a flow builder rejects emits made from a
        // different coroutine context.
        emit(quizManager)
    }
    /**
     * Same flow as getQuiz, but the service is given a fixed endpoint string.
     */
    suspend fun getQuiz1(): Flow<QuizManager> = flow {
        val remoteQuestionsList = triviaService.getQuiz1("https://quiz1.api.example/dev")
        log(Thread.currentThread().name)
        var quizManager: QuizManager
        withContext(defaultDispatcher) {
            log(Thread.currentThread().name)
            var questionsCached = questionDao.getAll()
            // Once every remote question is cached, reset the database; otherwise only serve unseen questions
            quizManager = if (remoteQuestionsList.all { it in questionsCached }) {
                appDatabase.clearAllTables()
                QuizManager(remoteQuestionsList.toMutableList())
            } else {
                val newQuestions = remoteQuestionsList.filter { it !in questionsCached }
                QuizManager(newQuestions.toMutableList())
            }
        }
        emit(quizManager)
    }
    suspend fun getQuiz2(): Flow<QuizManager> = flow {
        val remoteQuestionsList = triviaService.getQuiz2("https://quiz2.api.example/dev")
        log(Thread.currentThread().name)
        var quizManager: QuizManager
        withContext(defaultDispatcher) {
            log(Thread.currentThread().name)
            var questionsCached = questionDao.getAll()
            // Once every remote question is cached, reset the database; otherwise only serve unseen questions
            quizManager = if (remoteQuestionsList.all { it in questionsCached }) {
                appDatabase.clearAllTables()
                QuizManager(remoteQuestionsList.toMutableList())
            } else {
                val newQuestions = remoteQuestionsList.filter { it !in questionsCached }
                QuizManager(newQuestions.toMutableList())
            }
        }
        emit(quizManager)
    }

    /**
     * Questions stored here are what later getQuiz calls filter out.
     */
    suspend fun submitAnswer(question: Question) {
        withContext(defaultDispatcher) {
            questionDao.insert(question)
        }
    }

    companion object {
        private const val TAG = "Trivia: TriviaRepository:"
        fun log(msg: String) {
            Timber.d("$TAG $msg")
        }
    }
}
