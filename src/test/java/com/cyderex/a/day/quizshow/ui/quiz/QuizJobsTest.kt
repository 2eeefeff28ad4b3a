package com.cyderex.a.day.quizshow.ui.quiz

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import com.cyderex.a.day.quizshow.Backend
import com.cyderex.a.day.quizshow.Host
import com.cyderex.a.day.quizshow.MainActivity
import com.cyderex.a.day.quizshow.R
import com.cyderex.a.day.quizshow.data.AppDatabase
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The splash screen and the quiz (loading, start, answer, time-out, result), from the app's start
 * against a local backend.
 */
@RunWith(RobolectricTestRunner::class)
class QuizJobsTest : QuizScreen() {
    private fun correctShown() = shadowOf(view(R.id.optionB)!!.background).createdFromResId == R.drawable.bg_correct_answer

    private fun seen() = Room.databaseBuilder(activity, AppDatabase::class.java, "questions")
        .allowMainThreadQueries().build().let { db -> db.questionDao().getAll().also { db.close() } }

    @Test
    fun splashDecidesThenQuizLoadsItsFirstQuestion() {
        launch()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController
        Host.drive(1_500)
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)
        val splashVideo = view(R.id.playerView)!!.let { (it as PlayerView).player!! }
        assertTrue(Host.drive(60_000) { nav.currentDestination?.id == R.id.quizFragment })
        // The splash screen's player is released with its view.
        assertTrue(Host.drive(1_000) { splashVideo.playbackState == Player.STATE_IDLE })
        assertTrue(runBlocking { activity.preferencesStorage.eligibleToPlayQuiz.first() })
        assertTrue(Host.drive(60_000) { shown(R.id.viewStartGame) })
        assertEquals(listOf(Backend.DEFAULT, "/media/q1.mp4"), backend.paths.distinct())
        assertEquals("Score: 0/10", text(R.id.tvScore))
    }

    @Test
    fun startShowsTheQuestionTypeThenTheQuestionOptionsAndTimeBar() {
        launch()
        val seen = mutableListOf<String>()
        started { answerWhenShown(1, R.id.optionB, seen = seen) }
        Host.drive(300)
        assertFalse(shown(R.id.viewStartGame))
        assertTrue(shown(R.id.viewQuestionType))
        assertEquals("EASY", text(R.id.tvDifficulty))
        assertEquals("10", text(R.id.tvPoints))
        assertTrue(Host.drive(10_000) { seen.isNotEmpty() })
        assertEquals(listOf("Question 1?", "A1", "B1", "C1", "D1", "options shown=true"), seen)
        assertTrue(Host.drive(1_000) { view(R.id.qtProgressBar)!!.visibility == View.VISIBLE })
    }

    @Test
    fun anAnswerIsScoredStoredAndTheNextQuestionFollows() {
        launch()
        started { answerWhenShown(1, R.id.optionB, R.id.optionC) }
        assertTrue(Host.drive(20_000) { text(R.id.tvQuestionNumber) == "2/3" })
        assertEquals("Score: 10/30", text(R.id.tvScore))
        assertTrue(Host.drive(30_000) { text(R.id.tvQuestion) == "Question 2?" })
        assertEquals(listOf("1"), seen().map { it.sno })
        assertTrue("/media/q2.mp4" in backend.paths)
    }

    @Test
    fun aWrongAnswerShowsTheRightOption() {
        launch()
        var blinked = false
        started {
            answerWhenShown(1, R.id.optionA)
            view(R.id.optionB)!!.viewTreeObserver.addOnPreDrawListener { blinked = blinked || correctShown(); true }
        }
        assertTrue(Host.drive(20_000) { text(R.id.tvQuestionNumber) == "2/3" })
        assertTrue(blinked)
        assertEquals("Score: 0/30", text(R.id.tvScore))
    }

    @Test
    fun anAnswerJustBeforeTheTimeRunsOutIsCountedOnce() {
        launch()
        var atQuestion2: List<String?>? = null
        started {
            val bar = view(R.id.qtProgressBar) as ProgressBar
            var tapped = false
            bar.viewTreeObserver.addOnPreDrawListener {
                if (!tapped && bar.progress == 109) tapped = click(R.id.optionB)
                true
            }
            Host.onceShown(view(R.id.tvQuestion)!!, { text(R.id.tvQuestion) == "Question 2?" }) {
                atQuestion2 = listOf(text(R.id.tvQuestionNumber), text(R.id.tvScore))
            }
        }
        assertTrue(Host.drive(60_000) { atQuestion2 != null })
        assertEquals(listOf("2/3", "Score: 10/30"), atQuestion2)
    }

    @Test
    fun timeOutSkipsTheQuestionWithoutPoints() {
        launch()
        started()
        assertTrue(Host.drive(30_000) { text(R.id.tvQuestionNumber) == "2/3" })
        assertEquals("Score: 0/30", text(R.id.tvScore))
        assertEquals(emptyList<String>(), seen().map { it.sno })
    }

    @Test
    fun theLastAnswerShowsTheResultStoresThePlayCountAndEveryFourthAsksForAReview() {
        launch(questions = 2)
        runBlocking { activity.preferencesStorage.setQuizPlayedCount(3) }
        val app = shadowOf(activity.application)
        started {
            answerWhenShown(1, R.id.optionB)
            answerWhenShown(2, R.id.optionA)
        }
        assertTrue(Host.drive(30_000) { shown(R.id.viewGameComplete) })
        assertEquals("10/30", text(R.id.tvTotalPoints, R.id.viewGameComplete))
        assertFalse(shown(R.id.tvScore))
        assertTrue(Host.drive(5_000) { runBlocking { activity.preferencesStorage.quizPlayCount.first() } == 4 })
        // Play's review service is bound for the fourth game (it never answers here).
        assertTrue(app.boundServiceConnections.any { it.javaClass.name.startsWith("com.google.android.play") })
    }

    @Test
    fun aGameExtraLoadsThatGame() {
        backend.serve(Backend.GAME_2, listOf(backend.question(21)))
        controller = Host.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("key_game2", true))
        assertTrue(Host.drive(60_000) { shown(R.id.viewStartGame) })
        assertEquals(listOf(Backend.GAME_2, "/media/q21.mp4"), backend.paths.distinct())
    }

    @Test
    fun aFailedLoadOffersTryAgainWhichLoadsOnceTheBackendAnswers() {
        backend.status = 500
        launch()
        val bar = Host.drive(60_000) { snackbar() != null }.let { snackbar()!! }
        assertEquals(activity.getString(R.string.we_are_making_experience_better), bar.first)
        backend.status = 200
        bar.second.performClick()
        assertTrue(Host.drive(60_000) { shown(R.id.viewStartGame) })
    }

    private fun snackbar(): Pair<String, View>? {
        val layout = find(activity.window.decorView) { it is Snackbar.SnackbarLayout } ?: return null
        val message = layout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
        return message to layout.findViewById(com.google.android.material.R.id.snackbar_action)
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
