/*
 * Wraps a no-argument block as an Animator callback that ignores the animator.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.animation.Animator

class ShowProgressAnimatorListener(private val block: () -> Unit): Function1<Animator?, Unit> {
    override fun invoke(animator: Animator?) {
        block()
    }

}
