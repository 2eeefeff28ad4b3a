/*
 * Shows or hides the start-game panel, then cancels the given scope. When hiding it, it fades in
 * the next-game panel and collects the stored quiz-played time in epoch milliseconds. Each value
 * from that collection starts the remaining-time clock before the scope is cancelled.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.view.View

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

import com.cyderex.a.day.quizshow.utils.fadeIn

internal suspend fun QuizFragment.startGameVisibility(
    visible: Boolean,
    coroutineScope: CoroutineScope
) {
    if (visible) {
        binding.viewStartGame.root.visibility = View.VISIBLE
    } else {
        binding.viewStartGame.root.visibility = View.GONE
        binding.viewNextGameAvailable.root.fadeIn()
        // collectLatest suspends for as long as the flow keeps emitting, so the cancel below it is
        // reached only if the flow completes.
        preferencesStorage.quizPlayedTime.collectLatest { quizTime ->
            val date = Calendar.getInstance()
            date.time = Date().apply { time = quizTime }
            startRemainingTimeClock(date, false)
            // Cancelling here ends collection after the first value only when this coroutine runs
            // inside coroutineScope.
            coroutineScope.cancel()
        }
    }
    coroutineScope.cancel()
}
