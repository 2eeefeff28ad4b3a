/*
 * Shows a countdown until the next quiz can be played, and opens the quiz screen once less than a
 * minute is left. Each value from the stored quizPlayedTime flow goes to startRemainingTimeClock,
 * which replaces any running CountDownTimer. Each tick goes through setCountDownTime, which either
 * shows hours, minutes and seconds or navigates away. The timer is cancelled when the view is
 * destroyed.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cyderex.a.day.quizshow.MainViewModel
import com.cyderex.a.day.quizshow.R
import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage
import com.cyderex.a.day.quizshow.databinding.FragmentNextGameAvailableBinding
import com.cyderex.a.day.quizshow.utils.TimeUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NextGameAvailableFragment : Hilt_NextGameAvailableFragment() {
    
    private lateinit var binding: FragmentNextGameAvailableBinding
    
    private val mainViewModel: MainViewModel by activityViewModels()
    
    @Inject
    lateinit var preferencesStorage: PreferencesStorage
    
    /**
     * Remaining milliseconds from the latest tick; this file only writes it.
     */
    internal var milliLeft:Long = 0
    /**
     * Kept so that a new target time, the under-a-minute check or a destroyed view can stop the
     * running timer; stays null until a future target arrives.
     */
    private var countDownTimer:CountDownTimer? = null
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        
        binding = FragmentNextGameAvailableBinding.inflate(
            inflater, container, false
        )
        
        binding.tvLeaderboard.setOnClickListener {
            mainViewModel.showLeaderboard()
        }
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startCountDown()
    }
    
    private fun startCountDown() {
        // The collection is tied to the view lifecycle, and each new played time starts the clock
        // again.
        viewLifecycleOwner.lifecycleScope.launch {
            preferencesStorage.quizPlayedTime.collectLatest {
                val calendar = Calendar.getInstance()
                // The stored value is read as the epoch milliseconds at which the next game opens.
                calendar.time = Date(it)
                startRemainingTimeClock(calendar)
            }
        }
    }
    
    internal fun startRemainingTimeClock(calendar: Calendar) {
        val nextSpinDateTime = calendar.timeInMillis
        
        val nowCalender = Calendar.getInstance()
        nowCalender.time = Date()
        
        val remainingTime = nextSpinDateTime - nowCalender.timeInMillis
        
        // A target in the past starts no timer, so no navigation happens and the text is not
        // updated.
        if (remainingTime < 0) {
            QuizFragment.log("Remaining time is less than zero")
            return
        }
        
        // Cancelling first keeps only one timer running when a new time is emitted.
        countDownTimer?.cancel()
        // REMAINING_TIME is the tick interval, not the duration.
        countDownTimer = object : CountDownTimer(remainingTime, REMAINING_TIME) {
            // Callback function, fired on regular interval
            override fun onTick(millisUntilFinished: Long) {
                milliLeft = millisUntilFinished
                
                setCountDownTime(millisUntilFinished)
            }
            
            // Callback function, fired
            // when the time is up
            override fun onFinish() {
            
            }
        }.start()
    }
    
    internal fun setCountDownTime(timeToStart:Long) {
        binding.run {
            // Each unit is taken from what is left after the larger units: 3,725,000 ms gives 0
            // days, 1 hour, 2 minutes and 5 seconds.
            val days = TimeUnit.MILLISECONDS.toDays(timeToStart)
            
            val hours =
                TimeUnit.MILLISECONDS.toHours(timeToStart - TimeUnit.DAYS.toMillis(days))
            val minutes = TimeUnit.MILLISECONDS.toMinutes(
                timeToStart - (TimeUnit.DAYS.toMillis(days)
                        + TimeUnit.HOURS.toMillis(hours))
            )
            // Once under a minute remains, days, hours and minutes are all zero (for example
            // 59,000 ms), so the screen leaves before the seconds count down below a minute.
            if (days + hours + minutes <=0){
                countDownTimer?.cancel()
                findNavController().navigate(NextGameAvailableFragmentDirections.toQuizFragment())
                return
            }
            val seconds = TimeUnit.MILLISECONDS.toSeconds(
                timeToStart - (TimeUnit.DAYS.toMillis(days)
                        + TimeUnit.HOURS.toMillis(hours)
                        + TimeUnit.MINUTES.toMillis(minutes))
            )
            val hour = TimeUtil.timeUnitInTwoDigits(hours.toString())
            val min = TimeUtil.timeUnitInTwoDigits(minutes.toString())
            val sec = TimeUtil.timeUnitInTwoDigits(seconds.toString())
            
            QuizFragment.log("Time: $hour: $min: $sec")
            
            // Days are not shown, so a wait longer than a day shows only the hours left within the
            // current day.
            tvNextGameTimer.text = getString(R.string.leaderboard_remaining_time_formatter,
                hour, min, sec)
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from writing to the binding after its view is gone.
        countDownTimer?.cancel()
    }
    
    companion object {
        
        @JvmStatic fun newInstance() = NextGameAvailableFragment()
    }
}
