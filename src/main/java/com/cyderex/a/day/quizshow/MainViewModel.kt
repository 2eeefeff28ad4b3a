/*
 * Holds the quiz screen's UI events. Sign-in requests go out through a SharedFlow. Sign-in result,
 * eligibility, score, leaderboard, back-press and retry signals go out through LiveData fields.
 * Each public method sets or emits one value, and eligibility is worked out from a flow of stored
 * play times.
 */
package com.cyderex.a.day.quizshow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyderex.a.day.quizshow.utils.SingleLiveEvent
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

  /**
   * With no replay or buffer, emit waits for current collectors, and a request made while nothing
   * collects is dropped.
   */
  private val _trySignIn = MutableSharedFlow<Boolean>()
  val trySignIn: SharedFlow<Boolean> = _trySignIn.asSharedFlow()

  private val _signInSuccessful = SingleLiveEvent<Boolean>()
  val signInSuccessful: LiveData<Boolean> = _signInSuccessful

  private val _isEligibleToPlay = SingleLiveEvent<Boolean>()
  val isEligibleToPlay: LiveData<Boolean> = _isEligibleToPlay

  private val _submitScore = SingleLiveEvent<Int>()
  val submitScore: SingleLiveEvent<Int> = _submitScore

  private var _showLeaderboard = SingleLiveEvent<Boolean>()
  val showLeaderboard: SingleLiveEvent<Boolean> = _showLeaderboard

  /**
   * Plain MutableLiveData keeps its latest value, so an observer that attaches later still gets
   * the last back-press setting.
   */
  private var _enableBackPress = MutableLiveData<Boolean>()
  val enableBackPress: LiveData<Boolean> = _enableBackPress

  fun trySignIn() {
    viewModelScope.launch {
      _trySignIn.emit(true)
    }
  }

  fun signInSuccessful() {
    _signInSuccessful.value = true
  }

  fun showLeaderboard() {
    _showLeaderboard.value = true
  }

  fun submitScore(score: Int) {
    _submitScore.value = score
  }

  private var _retry = MutableLiveData<Boolean>()
  val retry: LiveData<Boolean> = _retry

  fun enableBackPress(enable: Boolean) {
    _enableBackPress.value = enable
  }

  // Eligible when no play time is stored yet or the stored time has passed; only the first value is used.
  fun eligibleToPlay(quizPlayTimeFlow: Flow<Long>) {
    viewModelScope.launch {
      quizPlayTimeFlow.collectLatest {
        val calender = Calendar.getInstance().apply { time = Date() }
        val savedCal = Calendar.getInstance().apply { time = Date(it) }
        // The check is strictly after. A stored time one hour ahead gives false, so play waits
        // until that time has passed. A stored 0 maps to the epoch, and the explicit 0L check also
        // covers it.
        val playGame = calender.after(savedCal)
        _isEligibleToPlay.postValue(it == 0L || playGame)
        // Here cancel resolves to the scope created by launch, so it ends the whole collection
        // rather than just this block.
        cancel()
      }
    }
  }

  fun retry() {
    _retry.value = true
  }
}
