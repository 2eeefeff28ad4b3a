package com.cyderex.a.day.quizshow.ui.quiz

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.cyderex.a.day.quizshow.Backend
import com.cyderex.a.day.quizshow.Host
import com.cyderex.a.day.quizshow.MainActivity
import com.cyderex.a.day.quizshow.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController

/** The quiz screen as a user sees and taps it, launched from MainActivity against a local backend. */
abstract class QuizScreen {
    protected val backend = Backend()
    protected lateinit var controller: ActivityController<MainActivity>
    protected val activity get() = controller.get()

    @After
    fun close() {
        // Ends the screen as a user leaving it would, so no player or timer outlives the test.
        if (::controller.isInitialized && !activity.isDestroyed) controller.pause().stop().destroy()
        backend.close()
    }

    protected fun launch(questions: Int = 3) {
        backend.serve(Backend.DEFAULT, (1..questions).map { backend.question(it, points = 10 * it) })
        controller = Host.launch()
    }

    protected fun quiz() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
        as NavHostFragment).childFragmentManager.primaryNavigationFragment as QuizFragment

    protected fun view(id: Int, inside: Int = 0): View? =
        (if (inside == 0) activity.window.decorView else activity.findViewById(inside))?.findViewById(id)

    protected fun text(id: Int, inside: Int = 0) = (view(id, inside) as? TextView)?.text?.toString()

    protected fun shown(id: Int, inside: Int = 0) = view(id, inside)?.isShown == true

    protected fun click(id: Int) = view(id)!!.performClick()

    /** Waits for the start view, sets up what the user will do, then taps Start. */
    protected fun started(then: () -> Unit = {}) {
        assertTrue(Host.drive(60_000) { shown(R.id.viewStartGame) })
        then()
        click(R.id.tvStartGame)
    }

    /** Taps [options] as soon as question [sno] shows, noting what the screen showed then. */
    protected fun answerWhenShown(sno: Int, vararg options: Int, seen: MutableList<String> = mutableListOf()) =
        Host.onceShown(view(R.id.tvQuestion)!!, { text(R.id.tvQuestion) == "Question $sno?" }) {
            seen += listOf(R.id.tvQuestion, R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD).map { text(it)!! }
            seen += "options shown=${shown(R.id.optionsContainer)}"
            options.forEach(::click)
        }
}
