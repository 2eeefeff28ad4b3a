/*
 * Holds the points earned against the points available over the answered questions.
 */
package com.cyderex.a.day.quizshow.data.helper

data class ScoreBoard(val totalScoredPoints: Int, val totalPoints: Int)
