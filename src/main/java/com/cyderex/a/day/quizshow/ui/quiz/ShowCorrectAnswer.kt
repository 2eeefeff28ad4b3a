/*
 * Finds the option button whose tag matches the question's answer, blinks it between the
 * correct-answer and normal backgrounds, and scores the question while it stays highlighted. The
 * whole sequence suspends for about 2650 ms (150 + 4×300 + 1300), so callers resume only after the
 * button is back to its normal background.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import androidx.core.content.ContextCompat

import com.cyderex.a.day.quizshow.R
import com.cyderex.a.day.quizshow.data.model.Question

import kotlinx.coroutines.delay

internal suspend fun QuizFragment.showCorrectAnswerDetails(
    question: Question
) {
    delay(150)
    // Compares the answer against the A, B and C tags in order, and falls back to D, so an answer
    // matching no tag also highlights D.
    val correctAnswerOptionButton = when (question.answer) {
        binding.optionA.tag.toString() -> {
            binding.optionA
        }

        binding.optionB.tag.toString() -> {
            binding.optionB
        }

        binding.optionC.tag.toString() -> {
            binding.optionC
        }

        else -> {
            binding.optionD
        }
    }
    correctAnswerOptionButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_correct_answer)
    delay(300)
    correctAnswerOptionButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_options_button)
    delay(300)
    correctAnswerOptionButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_correct_answer)
    delay(300)
    correctAnswerOptionButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_options_button)
    delay(300)
    correctAnswerOptionButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_correct_answer)
    // Scoring runs on the final highlighted frame and passes false for the second argument.
    calculateScore(question, false)
    delay(1300)
    correctAnswerOptionButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_options_button)
}
