package com.cyderex.a.day.quizshow.ui.quiz

import com.cyderex.a.day.quizshow.data.model.Question

/**
 * All flags default to false and the question to null, so a default instance shows nothing.
 * isQuizLoaded and showQuestionScreen load a question's video, showVideoExample shows the start
 * view, showStartGame the question itself, and showResultScreen the result.
 */
data class QuizUiState(
    val isLoading: Boolean = false,
    val isQuizLoaded: Boolean = false,
    val currentQuestion: Question? = null,
    val showVideoExample: Boolean = false,
    val showStartGame: Boolean = false,
    val showQuestionScreen: Boolean = false,
    val showResultScreen: Boolean = false,
    val quizDetailUiState: QuizDetailUiState = QuizDetailUiState(),
) {
    fun isFirstQuestion() = quizDetailUiState.questionNumber == 1
}
