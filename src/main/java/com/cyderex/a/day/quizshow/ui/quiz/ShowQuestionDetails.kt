/*
 * Reveals a question in two suspended stages: the question-type view fades in, and 1500 ms later
 * it fades out and translates away together. Only when that second set ends are the progress bar
 * and options shown, and are the question and option texts filled in from the Question. The block
 * passed to showOptions is also where the timer starts, through startTimeProgress.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

import com.cyderex.a.day.quizshow.data.model.Question
import com.cyderex.a.day.quizshow.databinding.FragmentQuizBinding
import com.cyderex.a.day.quizshow.utils.AnimTime
import com.cyderex.a.day.quizshow.utils.onAnimationEnd

import kotlinx.coroutines.delay

/**
 * Method to show Question with options & start the time progress
 */
internal suspend fun QuizFragment.showQuestionDetails(
    fadeInAnim: ObjectAnimator,
    fadeOutAnim: ObjectAnimator,
    translateAnim: ObjectAnimator,
    binding: FragmentQuizBinding,
    mQuestion: Question
) {
    AnimatorSet().apply {
        play(fadeInAnim)
    }.also { it.start() }
    // A fixed pause that does not follow the fade-in's own duration, so a longer fade-in would
    // still be running when the fade-out starts.
    delay(1500)
    AnimatorSet().apply {
        play(fadeOutAnim).with(translateAnim)
        // Setting the duration on the set overrides the durations of both child animators.
        this.duration = AnimTime.SHORT_TIME
    }.also { animatorSet ->
        animatorSet.onAnimationEnd {
            with(binding) {
                // Clears translateAnim's offset before the view is hidden.
                viewQuestionType.translationY = 0f
                viewQuestionType.visibility = View.GONE
                showProgress(true) {
                    // The qualified receiver reaches the fragment's own binding property rather
                    // than the binding parameter used by with.
                    this@showQuestionDetails.binding.qtProgressBar.visibility = View.VISIBLE
                }
                showOptions(true) {
                    this@showQuestionDetails.binding.optionsContainer.visibility = View.VISIBLE
                    startTimeProgress()
                }
                tvQuestion.apply {
                    visibility = View.VISIBLE
                    text = mQuestion.question
                }
                optionA.text = mQuestion.a
                optionB.text = mQuestion.b
                optionC.text = mQuestion.c
                optionD.text = mQuestion.d
            }
        }
    }.start()
}
