/*
 * Formats clock parts for display with at least two digits.
 */
package com.cyderex.a.day.quizshow.utils

/**
 * An empty value becomes "00", and values of three or more characters pass unchanged.
 */
object TimeUtil {
    /**
     * Pads a single digit with a leading zero, so "5" reads "05" and "12" stays "12".
     */
    fun timeUnitInTwoDigits(value: String): String = value.padStart(2, '0')
}
