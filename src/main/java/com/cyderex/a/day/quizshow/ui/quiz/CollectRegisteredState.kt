/*
 * Runs for as long as the collecting coroutine lives. Each new state maps to one screen step: the
 * result, question details, the intro video, or loading a question's video and number.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.view.View

/**
 * Drives the quiz screen from QuizViewModel's state. A state is handled once, so collecting again
 * after a restart does not load a video, count points or show the result a second time.
 */
internal suspend fun QuizFragment.collectRegisteredState() {
    quizViewModel.quizUiState.collect { state ->
        if (state == handledUiState) return@collect
        // Equality, not identity, decides the skip, so a new state object equal to the last one is
        // ignored.
        handledUiState = state
        // The spinner follows isLoading on every new state, whichever branch is taken.
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // isQuizLoaded stays set while the first question is shown, so the later steps come first.
        when {
            state.showResultScreen -> showResult(state.quizDetailUiState)
            state.showStartGame -> showQuestionDetails(state.currentQuestion, state.isFirstQuestion())
            state.showVideoExample -> showInitialView()
            // With none of the flags set, only the spinner changes.
            state.isQuizLoaded || state.showQuestionScreen -> {
                loadVideo(state.currentQuestion)
                setQuestionNumber(state)
            }
        }
    }
}
