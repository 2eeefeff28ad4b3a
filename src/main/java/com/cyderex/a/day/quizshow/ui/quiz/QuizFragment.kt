package com.cyderex.a.day.quizshow.ui.quiz

/**
 * Milliseconds per clock tick, so the countdown updates once a second.
 */
const val REMAINING_TIME: Long = 1000
const val TIME_DELAY_FOR_NEXT: Long = 2200
