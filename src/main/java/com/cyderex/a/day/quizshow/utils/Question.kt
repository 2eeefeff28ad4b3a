/*
 * Quiz difficulty levels, each carrying its lowercase string form.
 */
package com.cyderex.a.day.quizshow.utils

enum class Question(val difficulty :String) {
    EASY("easy"),
    HARD("hard"),
    MEDIUM("medium")
}
