/*
 * Navigation action from this screen to the quiz screen, with no arguments.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyderex.a.day.quizshow.R

class NextGameAvailableFragmentDirections private constructor() {
  companion object {
    fun toQuizFragment(): NavDirections = ActionOnlyNavDirections(R.id.toQuizFragment)
  }
}
