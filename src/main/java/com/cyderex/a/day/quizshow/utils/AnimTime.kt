/*
 * Animation durations in milliseconds, from 200 for short to 700 for long.
 */
package com.cyderex.a.day.quizshow.utils

object AnimTime {
    const val SHORT_TIME = 200L
    const val MEDIUM_TIME = 500L
    const val LONG_TIME = 700L
}
