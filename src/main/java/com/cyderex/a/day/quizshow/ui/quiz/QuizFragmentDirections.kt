/*
 * Builds the navigation directions for the toGameOverFragment action. The companion factory wraps
 * a score, which defaults to 0, and its arguments Bundle stores it as an Int under "score"; the
 * private constructor leaves the companion as the only entry point.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyderex.a.day.quizshow.R

class QuizFragmentDirections private constructor() {
  private data class ToGameOverFragment(
    public val score: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.toGameOverFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("score", this.score)
        return result
      }
  }

  public companion object {
    public fun toGameOverFragment(score: Int = 0): NavDirections = ToGameOverFragment(score)
  }
}
