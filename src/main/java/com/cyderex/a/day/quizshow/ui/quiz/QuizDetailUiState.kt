/*
 * Immutable snapshot of the quiz progress counters, all defaulting to zero.
 */
package com.cyderex.a.day.quizshow.ui.quiz

data class QuizDetailUiState(
    val questionNumber: Int = 0,
    val totalQuestionAnswered: Int = 0,
    val totalScoredPoints: Int = 0,
    val totalPoints: Int = 0
)
