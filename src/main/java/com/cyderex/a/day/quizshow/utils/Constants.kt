/*
 * Database name, a 15-question quiz cap and four leaderboard time strings.
 */
package com.cyderex.a.day.quizshow.utils

const val DATABASE_NAME = "questions"

const val QUIZ_QUESTION_LIMIT = 15

val LEADERBOARD_TIME = arrayOf("06:30", "07:30", "08:30", "09:30")
