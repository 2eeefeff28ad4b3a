package com.cyderex.a.day.quizshow.ui.quiz

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the values 10 to 110, one every 100 ms, pausing 500 ms after 100.
 */
internal suspend fun FlowCollector<Int>.emitTimerTicks() {
    var progress: Int = 10
    while (progress <= 110) {
        emit(progress)
        // Value 110 arrives about 10.4 s after 10: 99 steps of 100 ms plus one of 500 ms.
        val progressDelay: Long = if (progress == 100) 500L else 100L
        delay(progressDelay)
		progress++
    }
}
