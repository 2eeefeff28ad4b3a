/*
 * Builds argument-free navigation actions from the splash screen by wrapping action IDs in
 * ActionOnlyNavDirections; only the companion creates them.
 */
package com.cyderex.a.day.quizshow.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyderex.a.day.quizshow.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun toQuizFragment(): NavDirections = ActionOnlyNavDirections(R.id.toQuizFragment)

    fun toTimeRemainingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toTimeRemainingFragment)
  }
}
