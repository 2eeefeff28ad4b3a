/*
 * Ends a question that got no answer, setting the same lock flags that tap handling reads.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import com.cyderex.a.day.quizshow.data.model.Question
import com.cyderex.a.day.quizshow.utils.QUIZ_QUESTION_LIMIT

/**
 * Time ran out: taps are locked, the right option blinks, and the question is submitted
 * unanswered, without points and without being stored as seen.
 */
internal suspend fun QuizFragment.handleSkippedQuestion(question: Question?) {
    // A null question does nothing and leaves the flags untouched.
    question ?: return
    isLock = true
    answerGivenForCurrentQuestion = true
    showCorrectAnswerDetails(question)
    hideAndResetOptions()
    // The answer argument is left at its default.
    quizViewModel.submitAnswer(questionLimit = QUIZ_QUESTION_LIMIT, isValidForInsertion = false)
}
