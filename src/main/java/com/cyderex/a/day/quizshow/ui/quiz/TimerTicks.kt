package com.cyderex.a.day.quizshow.ui.quiz

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the values 10 to 110, one every 100 ms, pausing 500 ms after 100.
 */
internal suspend fun FlowCollector<Int>.emitTimerTicks() {
    var int: Int = 10
    while (int <= 110) {
        emit(int)
        // Value 110 arrives about 10.4 s after 10: 99 steps of 100 ms plus one of 500 ms.
        val progressDelay: Long = if (int == 100) 500L else 100L
        delay(progressDelay)
		int++
    }
}
