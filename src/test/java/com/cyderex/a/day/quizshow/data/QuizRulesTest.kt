/*
 * Checks the quiz rules below the screens: the adaptive order and scoring of QuizManager, and
 * TriviaRepository and QuizViewModel against a local Backend and an in-memory Room database. The
 * backend is built first, so its server property is set before the lazy repository creates its
 * TriviaService; close shuts both down after each test. Questions are made through JSON so that
 * they match what the repository parses.
 */
package com.cyderex.a.day.quizshow.data

import androidx.room.Room
import com.cyderex.a.day.quizshow.Backend
import com.cyderex.a.day.quizshow.Host
import com.cyderex.a.day.quizshow.R
import com.cyderex.a.day.quizshow.api.TriviaService
import com.cyderex.a.day.quizshow.data.helper.QuizManager
import com.cyderex.a.day.quizshow.data.helper.ScoreBoard
import com.cyderex.a.day.quizshow.data.model.Question
import com.cyderex.a.day.quizshow.ui.quiz.QuizViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the quiz jobs rest on: adaptive order, scoring, the seen-question cache, the limit, errors. */
@RunWith(RobolectricTestRunner::class)
class QuizRulesTest {
    private val backend = Backend()
    /**
     * Main-thread queries are allowed because the tests call the DAO directly from the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val repository by lazy { TriviaRepository(TriviaService.create(), db.questionDao(), db) }

    @After
    fun close() {
        db.close()
        backend.close()
    }

    /**
     * Question sno runs from 1 in argument order; for example, questions("hard", "easy") gives sno
     * 1 hard and sno 2 easy, each worth 10 points.
     */
    private fun questions(vararg difficulties: String) = difficulties.mapIndexed { i, d ->
        Gson().fromJson(Gson().toJson(backend.question(i + 1, d)), Question::class.java)
    }

    /**
     * A wrong answer submits "x", which matches no option; a right one submits the current
     * question's own answer.
     */
    private fun QuizManager.answer(correct: Boolean) = submitAnswer(if (correct) currentQuestion().answer else "x")

    @Test
    fun twoWrongBringAnEasyQuestionTwoRightAHardOneMixedKeepsTheOrder() {
        // In list order the questions are hard 1, hard 2, medium 3, hard 4, easy 5, hard 6 and
        // easy 7.
        val manager = QuizManager(questions("hard", "hard", "medium", "hard", "easy", "hard", "easy").toMutableList())
        manager.nextQuestion(); manager.answer(false)
        manager.nextQuestion(); manager.answer(false)
        // After two wrong answers, an easy question is pulled ahead of the medium and hard ones
        // still waiting.
        assertEquals("easy", manager.nextQuestion()!!.difficulty)
        manager.answer(true)
        assertEquals("hard", manager.nextQuestion()!!.difficulty)
        manager.answer(true)
        assertEquals("hard", manager.nextQuestion()!!.difficulty)
        manager.answer(false)
        // All four hard questions and one easy question are used by now; the medium and the
        // remaining easy follow in list order, and then null ends the quiz.
        assertEquals("medium", manager.nextQuestion()!!.difficulty)
        assertEquals("easy", manager.nextQuestion()!!.difficulty)
        assertNull(manager.nextQuestion())
    }

    @Test
    fun scoreCountsAnsweredNumericPointsOnly() {
        val manager = QuizManager(questions("easy", "easy", "easy").toMutableList())
        // Null until something has been answered.
        assertNull(manager.getTotalScore())
        manager.nextQuestion(); manager.answer(true)
        manager.nextQuestion(); manager.answer(false)
        // One right and one wrong at 10 points each give 10 scored out of 20; the third question
        // was never asked and counts for nothing.
        assertEquals(ScoreBoard(10, 20), manager.getTotalScore())
        val odd = questions("easy").single().copy(points = "ten")
        // Points that are not a number add nothing to either total, even for a right answer.
        QuizManager(mutableListOf(odd)).apply { nextQuestion(); answer(true) }.getTotalScore()
            .let { assertEquals(ScoreBoard(0, 0), it) }
    }

    @Test
    fun seenQuestionsAreLeftOutUntilAllWereSeen() = runBlocking {
        backend.serve(Backend.DEFAULT, (1..3).map { backend.question(it) })
        val all = repository.getQuiz().first().questions
        // Submitting an answer stores the question as seen, so the next load leaves it out.
        repository.submitAnswer(all[0])
        assertEquals(listOf("2", "3"), repository.getQuiz().first().questions.map { it.sno })
        repository.submitAnswer(all[1]); repository.submitAnswer(all[2])
        // Once all three are seen, the full set returns and the seen-question table is emptied.
        assertEquals(listOf("1", "2", "3"), repository.getQuiz().first().questions.map { it.sno })
        assertEquals(0, db.questionDao().getAll().size)
    }

    @Test
    fun eachGameLoadsFromItsOwnBackend() = runBlocking {
        backend.serve(Backend.GAME_1, listOf(backend.question(11)))
        backend.serve(Backend.GAME_2, listOf(backend.question(21)))
        assertEquals("11", repository.getQuiz1().first().questions.single().sno)
        assertEquals("21", repository.getQuiz2().first().questions.single().sno)
        // Each load made exactly one request to its own path, and nothing else was fetched.
        assertEquals(listOf(Backend.GAME_1, Backend.GAME_2), backend.paths)
    }

    private fun QuizViewModel.load(until: QuizViewModel.() -> Boolean) {
        loadQuestions()
        // Waits up to 30 s of app time, which is 3000 drive steps; the test fails if the condition
        // never holds.
        assertTrue(Host.drive(30_000) { until() })
    }

    @Test
    fun theQuizEndsAtTheQuestionLimit() {
        backend.serve(Backend.DEFAULT, (1..16).map { backend.question(it) })
        val model = QuizViewModel(repository)
        model.load { quizUiState.value.isQuizLoaded }
        // Backend questions always have answer b, so all 15 answers are right; the sixteenth
        // question is never reached.
        repeat(15) { model.submitAnswer("b", questionLimit = 15, isValidForInsertion = false) }
        assertTrue(Host.drive(5_000) { model.quizUiState.value.showResultScreen })
        // Fifteen right answers at 10 points each make 150.
        assertEquals(150, model.quizUiState.value.quizDetailUiState.totalScoredPoints)
    }

    @Test
    fun loadFailuresBecomeTheirMessages() {
        backend.serve(Backend.DEFAULT, emptyList())
        // An empty question list is reported through questionsNotAvailable rather than through
        // exception.
        QuizViewModel(repository).load { questionsNotAvailable.value == 0 }
        // A host under .invalid never resolves and yields check_internet_connection; a loopback
        // port with no server refuses the connection and yields something_went_wrong.
        mapOf(
            "http://unknown.invalid/" to R.string.check_internet_connection,
            "http://127.0.0.1:1/" to R.string.something_went_wrong,
        ).forEach { (server, message) ->
            System.setProperty(TriviaService.SERVER_PROPERTY, server)
            // A new repository and service are built after each property change so that they
            // target that server; Backend.close clears the property afterwards.
            val failing = QuizViewModel(TriviaRepository(TriviaService.create(), db.questionDao(), db))
            failing.load { exception.value != null }
            assertEquals(message, failing.exception.value)
        }
    }
}
