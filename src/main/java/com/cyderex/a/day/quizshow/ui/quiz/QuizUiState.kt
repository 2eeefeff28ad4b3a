package com.cyderex.a.day.quizshow.ui.quiz

import com.cyderex.a.day.quizshow.data.model.Question

/**
 * All flags default to false and both question fields to null, so a default instance shows
 * nothing.
 */
data class QuizUiState(
    val isGettingQuestions: Boolean = false,
    val isFirstQuestion: Boolean = false,
    val question: Question? = null,
    val showOptions: Question? = null,
    val showQuestionsDetails: Boolean = false,
    val loadVideo: Boolean = false,
    val showStartGameButton: Boolean = false,
    val showResult: Boolean = false,
    val quizDetailUiState: QuizDetailUiState = QuizDetailUiState(),
)
