package com.cyderex.a.day.quizshow.ui.quiz

import android.os.CountDownTimer

/**
 * Counts down the remaining time once per second and reports it to the fragment.
 */
class RemainingTimeClock(
    millis: Long,
	private val fragment: QuizFragment,
	private val showResult: Boolean
	) : CountDownTimer(millis, REMAINING_TIME) {
    override fun onTick(millisUntilFinished: Long) {
		fragment.milliLeft = millisUntilFinished
		fragment.setCountDownTime(millisUntilFinished, showResult)
	}
	
	/**
	 * Nothing runs at zero, so the last value shown comes from the final tick, not 0.
	 */
	override fun onFinish() {}
}
