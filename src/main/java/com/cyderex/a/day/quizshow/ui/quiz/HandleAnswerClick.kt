/*
 * Runs in a coroutine, so the delay suspends rather than blocking the main thread. The fragment
 * must still be attached after the delay, since requireContext() throws otherwise.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.view.View
import androidx.core.content.ContextCompat
import com.cyderex.a.day.quizshow.R
import com.cyderex.a.day.quizshow.utils.QUIZ_QUESTION_LIMIT
import kotlinx.coroutines.delay

/**
 * Shows and scores the tapped option, then after TIME_DELAY_FOR_NEXT hides the options and submits
 * the answer, which moves the quiz on.
 */
internal suspend fun QuizFragment.handleAnswerClick(view: View, isCorrect: Boolean, answer: String) {
    // A wrong pick keeps its current background.
    if (isCorrect) view.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_correct_answer)
    // Scored against the current state's question before the delay, so the points go to the
    // question that was tapped.
    calculateScore(quizViewModel.quizUiState.value.currentQuestion, isCorrect)
    delay(TIME_DELAY_FOR_NEXT)
    // The background is reset before the options are hidden, so the next question starts with
    // plain buttons.
    view.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_options_button)
    hideAndResetOptions()
    quizViewModel.submitAnswer(answer, QUIZ_QUESTION_LIMIT)
}
