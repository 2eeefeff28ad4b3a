/*
 * Supplies the navigation action for PlayGameFragment's play label; the private constructor leaves
 * only the companion factory.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyderex.a.day.quizshow.R

class PlayGameFragmentDirections private constructor(
) {
    companion object {
        fun toPlayGameFragment(): NavDirections = ActionOnlyNavDirections(R.id.toPlayGameFragment)
    }
}
