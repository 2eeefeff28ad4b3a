package com.cyderex.a.day.quizshow.ui.quiz

import com.cyderex.a.day.quizshow.data.model.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import timber.log.Timber

/**
 * Updates the question progress bar and skips the question when the progress runs out.
 */
internal class TimeProgressHandler(
	private val fragment: QuizFragment,
	private val scope: CoroutineScope,
) {
	
	fun onProgress(value: Int) {
		if (fragment.answerGivenForCurrentQuestion) {
			// An answered question neither moves the bar nor times out.
			scope.cancel()
			return
		}
		fragment.binding.qtProgressBar.setProgress(value, true)
		// 110 is the final tick, reached only when the time has fully run out.
		if (value == 110) {
			Timber.d("progress: $value")
			val question: Question = fragment.quizViewModel.quizUiState.value.currentQuestion!!
			fragment.onQuestionSkipped(question)
		}
	}
}
