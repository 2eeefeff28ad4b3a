/*
 * Extensions that attach an animator listener running a lambda only at the end or only at the
 * start of an animation, with the other callbacks left empty. Each call adds a new listener
 * without removing earlier ones, so calling it twice runs both actions.
 */
package com.cyderex.a.day.quizshow.utils

import android.animation.Animator

inline fun Animator.onAnimationEnd(crossinline action: (animation: Animator) -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // The animator also reports an end after a cancel, so the action runs for cancelled
        // animations too.
        override fun onAnimationEnd(animation: Animator) {
            action(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    })
}

inline fun Animator.onAnimationStart(crossinline action: (animation: Animator) -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            action(animation)
        }

    })
}
