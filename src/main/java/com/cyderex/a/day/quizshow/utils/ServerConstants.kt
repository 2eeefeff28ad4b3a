/*
 * Uppercase string forms of true and false, kept as constants.
 */
package com.cyderex.a.day.quizshow.utils

object ServerConstants {

    const val TRUE = "TRUE"
    const val FALSE = "FALSE"
}
