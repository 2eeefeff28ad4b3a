/*
 * Runs one quiz round on screen: it loads questions through QuizViewModel, collects its UI state
 * while the view is started, and turns each state into views, animations, a per-question progress
 * timeline and background music. Answers arrive through one shared click listener that tells
 * options apart by the tags a to d. The flags isLock and answerGivenForCurrentQuestion limit each
 * question to a single answer or timeout, and the timeline cancels itself once an answer is given.
 * Scores for the header are kept locally in total and subtotal, while the final score is submitted
 * to MainViewModel. After a game it shows the game-complete panel with retry and share, and
 * requests a review when the activity's play count is a multiple of four.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyderex.a.day.quizshow.KEY_FCM_TOKEN
import com.cyderex.a.day.quizshow.MainActivity
import com.cyderex.a.day.quizshow.MainViewModel
import com.cyderex.a.day.quizshow.MyPREFERENCES
import com.cyderex.a.day.quizshow.R
import com.cyderex.a.day.quizshow.data.model.Question
import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage
import com.cyderex.a.day.quizshow.databinding.FragmentQuizBinding
import com.cyderex.a.day.quizshow.utils.AlertUtil
import com.cyderex.a.day.quizshow.utils.AppUtils
import com.cyderex.a.day.quizshow.utils.BackgroundMusic
import com.cyderex.a.day.quizshow.utils.EventName
import com.cyderex.a.day.quizshow.utils.LeaderboardNotification
import com.cyderex.a.day.quizshow.utils.ServerConstants
import com.cyderex.a.day.quizshow.utils.TimeUtil
import com.cyderex.a.day.quizshow.utils.onAnimationEnd
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Tick interval in milliseconds for the next-game countdown; with 1000 the countdown text
 * refreshes once per second.
 */
const val REMAINING_TIME: Long = 1000
const val TIME_DELAY_FOR_NEXT: Long = 2200

@AndroidEntryPoint
class QuizFragment : Hilt_QuizFragment() {

    companion object {
        /**
         * Arguments key shared by newInstance, which writes the retry flag, and onCreate, which
         * reads it back.
         */
        private const val KEY_RETRY = "retry"
        private val TAG = "Quiz:: QuizFragment:"
        private const val ANIM_TIME_MEDIUM = 500L
        private const val ANIM_TIME_SHORT = 200L
        private const val DEFAULT_ANIM_DURATION = 400L

        /**
         * Every message is prefixed with TAG so this fragment's Timber lines can be filtered
         * together.
         */
        fun log(msg: String) {
            Timber.d("$TAG $msg")
        }

        /**
         * Use this factory method to create a new instance of this fragment using the provided
         * parameters.
         *
         * @return A new instance of fragment QuizFragment.
         */
        @JvmStatic
        fun newInstance(retry: Boolean): QuizFragment = QuizFragment().apply {
            // The flag travels in the arguments bundle, so it survives the fragment being
            // re-created; onCreate copies it into isRetry.
            arguments = Bundle().apply {
                putBoolean(KEY_RETRY, retry)
            }
        }
    }

    @Inject
    lateinit var preferencesStorage: PreferencesStorage

    @Inject
    lateinit var backgroundMusic: BackgroundMusic

    @Inject
    lateinit var leaderboardNotification: LeaderboardNotification

    /**
     * Scoped to this fragment, so the question list and quiz state go away with it;
     * TimeProgressHandler reads quizUiState through this internal property.
     */
    internal val quizViewModel by viewModels<QuizViewModel>()

    /**
     * Shared with the activity: score submission, leaderboard and retry all go through the same
     * instance the activity holds.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    private var isRetry: Boolean = false

    /**
     * At most one next-game countdown runs at a time. startRemainingTimeClock cancels the old
     * timer before replacing it, and onDestroyView cancels it so ticks stop writing to the old
     * binding.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentQuizBinding

    /**
     * Coroutine collecting the current question's progress ticks; startTimeProgress cancels and
     * replaces it so two timelines never drive the bar at once.
     */
    private var timeLineJob: Job? = null

    /**
     * Copy of the stored music preference: updated by the collector in onCreateView and by
     * onResume, and flipped by manageSoundOnOff.
     */
    internal var isEligibleToPlayMusic = true

    //total score
    private var total = 0

    //points of all questions shown so far in the current game
    private var subtotal = 0

    /**
     * Latest countdown value in milliseconds, written on every tick of the next-game timer.
     */
    internal var milliLeft = 0L

    //to make sure user answer only once for the question
    internal var answerGivenForCurrentQuestion = false

    //reset answer lock, transition happens only once
    internal var isLock = false

    //the quiz state already shown, see collectRegisteredState
    internal var handledUiState: QuizUiState? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any play, pause or stop call made from the view
        // callbacks.
        backgroundMusic.init()
        arguments?.let {
            isRetry = it.getBoolean(KEY_RETRY)
        }
    }

    /**
     * Wires every button, starts the music-preference collector, loads questions with the
     * activity's playQuiz1 and playQuiz2 flags and registers the error observers; the state
     * collector starts later, in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentQuizBinding.inflate(inflater, container, false)

        // setup click listener for the start game button
        binding.viewStartGame.tvStartGame.setOnClickListener {
            // Analytics is skipped when there is no context, but the game still starts and the
            // start panel is hidden either way.
            context?.let { FirebaseAnalytics.getInstance(it).logEvent(EventName.START_GAME_EVENT, null) }
            quizViewModel.onStartGame()
            binding.viewStartGame.root.visibility = View.GONE
        }

        // The feedback button starts hidden; its listener below is still attached.
        binding.viewStartGame.tvFeedBack.visibility = View.GONE

        binding.viewStartGame.tvFeedBack.setOnClickListener {
            // Builds a feedback email whose body holds the FCM token saved under KEY_FCM_TOKEN in
            // MyPREFERENCES (an empty string when it is missing) followed by the device's Android
            // ID.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                type = "text/email"
                putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Feedback 1.1.1(11)"
                )
                putExtra(
                    Intent.EXTRA_TEXT,
                    "Build Detail 1.1.1 (11) \n " +
                            "Device FCM ${
                                context?.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)?.getString(
                                    KEY_FCM_TOKEN,
                                    ""
                                ) ?: ""
                            }" +
                            "Android ID${
                                Settings.Secure.getString(
                                    context!!.contentResolver,
                                    Settings.Secure.ANDROID_ID
                                )
                            }"
                )
            }
            // The chooser lets the user pick which app sends the message.
            startActivity(Intent.createChooser(intent, "Sending Feedback:"))
        }

        binding.viewGameComplete.tvLeaderboard
            .setOnClickListener { mainViewModel.showLeaderboard() }

        binding.viewGameComplete.tvShare.setOnClickListener {

            // Shares whatever tvTotalPoints currently shows, so it depends on showResult having
            // filled that text first.
            val content = getString(
                R.string.share_score_on_whats_app,
                binding.viewGameComplete.tvTotalPoints.text.toString()
            )
            AppUtils.shareLink(requireActivity(), content)
        }

        // Both activity play flags are cleared before the retry, so later loadQuestions calls
        // receive false for both; the progress bar is shown while MainViewModel retries.
        binding.viewGameComplete.tvRetry.setOnClickListener {
            context?.let { FirebaseAnalytics.getInstance(it).logEvent(EventName.RETRY_GAME_EVENT, null) }
            (activity as MainActivity).playQuiz1 = false
            (activity as MainActivity).playQuiz2 = false
            binding.progressBar.visibility = View.VISIBLE
            mainViewModel.retry()
        }

        binding.viewNextGameAvailable.tvLeaderboard
            .setOnClickListener { mainViewModel.showLeaderboard() }

        binding.viewNextGameAvailable.tvShare.setOnClickListener {
            // This share uses fixed text rather than the player's score.
            AppUtils.shareLink(requireActivity(), "Trivia is awesome!")
        }

        // Setup answer alternative click listeners
        binding.optionA.apply {
            // The tag string is the only thing clickListener uses to tell options apart; it is
            // passed unchanged to isAnswerCorrect and handleAnswerClick.
            tag = "a"
            setOnClickListener(clickListener)
        }
        binding.optionB.apply {
            tag = "b"
            setOnClickListener(clickListener)
        }
        binding.optionC.apply {
            tag = "c"
            setOnClickListener(clickListener)
        }
        binding.optionD.apply {
            tag = "d"
            setOnClickListener(clickListener)
        }

        // always show score
        binding.tvScore.visibility = View.VISIBLE

        // check if the background music feature is enabled
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest keeps the flag and the speaker icon in step with every stored change
            // while the view is at least started.
            preferencesStorage.eligibleToMusic.collectLatest {
                isEligibleToPlayMusic = it
                binding.imgSound.setImageResource(
                    if (it) R.drawable.ic_baseline_volume_up_24
                    else R.drawable.ic_baseline_volume_off_24
                )
            }
        }

        binding.imgSound.setOnClickListener { manageSoundOnOff() }

        (activity as MainActivity).apply { quizViewModel.loadQuestions(playQuiz1, playQuiz2) }
        Timber.d("ViewModel name = ${quizViewModel.javaClass.name}")
        // Both observers are bound to viewLifecycleOwner, so they detach with the view and are
        // registered again for each new view.
        onError()
        onException()
        return binding.root
    }

    private fun onError() {
        // Each error message emitted by the view model is shown as a long snackbar.
        quizViewModel.error.observe(viewLifecycleOwner) { message ->
            AlertUtil.showSnackBarLong(
                context,
                binding.root,
                message
            )
        }
    }

    private fun onException() {
        // The message id is resolved with getString. The Try Again action repeats the first load
        // with the activity's current play flags and shows the progress bar again.
        quizViewModel.exception.observe(viewLifecycleOwner) { messageId ->
            AlertUtil.showSnackBarLong(
                context,
                binding.root,
                getString(messageId),
                "Try Again"
            ) {
                (activity as MainActivity).apply { quizViewModel.loadQuestions(playQuiz1, playQuiz2) }
                binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * check user selection and update the background music state.
     */
    private fun manageSoundOnOff() {
        // The field is flipped first and then persisted, so field and storage agree. The icon is
        // set here as well as by the collector in onCreateView, and music is paused only when it
        // is playing.
        lifecycleScope.launchWhenStarted {
            isEligibleToPlayMusic = !isEligibleToPlayMusic
            preferencesStorage.eligibleToMusic(isEligibleToPlayMusic)
            if (isEligibleToPlayMusic) {
                view!!.findViewById<AppCompatImageView>(R.id.imgSound)
                    .setImageResource(R.drawable.ic_baseline_volume_up_24)
                backgroundMusic.play()
            } else {
                if (backgroundMusic.isPlaying) backgroundMusic.pause()
                view!!.findViewById<AppCompatImageView>(R.id.imgSound)
                    .setImageResource(R.drawable.ic_baseline_volume_off_24)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerObservers()
    }

    /**
     * Registers state observers.
     */
    private fun registerObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection whenever the view drops below STARTED and
            // starts a fresh collectRegisteredState on each return; handledUiState keeps its value
            // across those restarts.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectRegisteredState()
            }
        }
    }

    internal fun showInitialView() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each call starts another collector that lives as long as the view; every stored
            // eligibility value is passed, together with this coroutine's scope, to
            // startGameVisibility.
            preferencesStorage.eligibleToPlayQuiz.collectLatest {
                startGameVisibility(it, this)
            }
        }
    }

    /**
     * Switches to the game-complete panel. It hides the in-game header, submits totalScoredPoints
     * to MainViewModel, clears the options, stores the activity's play count, shows retry and may
     * request an in-app review.
     */
    internal fun showResult(quizDetailUiState: QuizDetailUiState) {
        val count = (activity as MainActivity).count
        Timber.d("-----%s", count)
        binding.tvScore.visibility = View.GONE
        binding.tvQuestionNumber.visibility = View.GONE
        binding.imgSound.visibility = View.GONE

        mainViewModel.submitScore(quizDetailUiState.totalScoredPoints)

        hideAndResetOptions()
        binding.viewGameComplete.root.visibility = View.VISIBLE

        viewLifecycleOwner.lifecycleScope.launch {
            preferencesStorage.setQuizPlayedCount(count)
        }

        // On this panel the next-game timer and its label stay hidden, and retry is offered
        // instead.
        binding.viewGameComplete.tvNextGameTimer.visibility = View.GONE
        binding.viewGameComplete.tvNextGameAvailable.visibility = View.GONE
        binding.viewGameComplete.tvRetry.visibility = View.VISIBLE

        // A review is requested only when count is a multiple of four: counts 4 and 8 qualify, 6
        // does not, and 0 qualifies too. Nothing happens if there is no context or the request
        // fails.
        if (count % 4 == 0) {
            context?.let {
                val manager = ReviewManagerFactory.create(it)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener { task: Task<ReviewInfo?> ->
                    if (task.isSuccessful) {
                        FirebaseAnalytics.getInstance(activity as MainActivity)
                            .logEvent(EventName.RATING_POPUP, null)
                        // We got the ReviewInfo object
                        val reviewInfo = task.result
                        val flow = manager.launchReviewFlow(activity as MainActivity, reviewInfo)
                        flow.addOnCompleteListener { _ ->
                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                        }
                    }
                }
            }
        }

        // Uses the same two-number string resource as the question counter, with scored points
        // first and total points second.
        binding.viewGameComplete.tvTotalPoints.text = getString(
            R.string.current_question,
            quizDetailUiState.totalScoredPoints.toString(),
            quizDetailUiState.totalPoints.toString()
        )
    }

    /**
     * The first video is added without animation, and later ones replace it with slide animations.
     * The add-or-replace choice counts every child fragment, so it assumes the player is the only
     * child. A null question does nothing.
     */
    internal fun loadVideo(question: Question?) {
        Timber.d("Total fragments: ${childFragmentManager.fragments.size}")
        question?.let {
            if (childFragmentManager.fragments.size == 0) {
                childFragmentManager.beginTransaction()
                    .add(
                        R.id.fragmentContainer,
                        PlayerFragment.newInstance(it.link)
                    ).commit()
            } else {
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_anim_slide, R.anim.exit_anim_slide)
                    .replace(
                        R.id.fragmentContainer,
                        PlayerFragment.newInstance(it.link)
                    ).commit()
            }
        }
    }

    internal fun showQuestionDetails(question: Question?, firstQuestion: Boolean) {
        // For the first question it re-shows the header views that showResult hides.
        if (firstQuestion) {
            binding.imgSound.visibility = View.VISIBLE
            binding.tvScore.visibility = View.VISIBLE
            binding.tvQuestionNumber.visibility = View.VISIBLE
        }
        question?.let {
            // Clearing the answer flag lets the new question's timeline advance instead of
            // cancelling on its first tick.
            answerGivenForCurrentQuestion = false
            // Background music starts only when the question's audio equals ServerConstants.FALSE,
            // music is enabled and it is not already playing.
            if (ServerConstants.FALSE == it.audio && !backgroundMusic.isPlaying && isEligibleToPlayMusic)
                backgroundMusic.play()

            binding.viewQuestionType.visibility = View.VISIBLE
            // Alpha starts at 0 so the fade-in animator reveals the badge. The three animators
            // built below are handed to the suspend showQuestionDetails overload in the view's
            // scope.
            binding.viewQuestionType.alpha = 0f

            // Difficulty and points are shown uppercased using the default locale; points is a
            // string here.
            binding.tvDifficulty.text = question.difficulty.uppercase(Locale.getDefault())
            binding.tvPoints.text = question.points.uppercase(Locale.getDefault())

            val fadeInAnim =
                ObjectAnimator.ofFloat(binding.viewQuestionType, View.ALPHA, 1f)
                    .apply { duration = ANIM_TIME_MEDIUM }
            val fadeOutAnim =
                ObjectAnimator.ofFloat(binding.viewQuestionType, View.ALPHA, 0f)
                    .apply { duration = ANIM_TIME_SHORT }
            val translateAnim =
                ObjectAnimator.ofFloat(binding.viewQuestionType, View.TRANSLATION_Y, 30f)
                    .apply { duration = ANIM_TIME_SHORT }

            viewLifecycleOwner.lifecycleScope.launch {
                showQuestionDetails(
                    fadeInAnim, fadeOutAnim, translateAnim,
                    binding, question
                )
            }
        }
    }

    /**
     * The shown total is the smaller of the loaded question count and the activity's
     * questionCount: 10 loaded with questionCount 5 shows 5, while 3 loaded shows 3. Each call
     * adds the current question's points to subtotal, so it must run once per question to keep the
     * header denominator right.
     */
    internal fun setQuestionNumber(quizUiState: QuizUiState) {
        val currentQuestionNumber = (activity as MainActivity).questionCount
        val totalQuestionCount = quizViewModel.quizManager.questions.size.let {
            if (it > currentQuestionNumber) currentQuestionNumber else it
        }

        binding.tvQuestionNumber.text =
            getString(
                R.string.current_question,
                quizUiState.quizDetailUiState.questionNumber.toString(),
                totalQuestionCount.toString()
            )

        quizUiState.currentQuestion?.let {
            // points must parse as an Int, or toInt throws NumberFormatException. Example:
            // questions worth 10 and 20, with only the first answered correctly, give "Score:
            // 10/30".
            subtotal += it.points.toInt()
        }
        binding.tvScore.text = "Score: $total/$subtotal"
    }

    /**
     * reset the time line
     */
    internal fun startTimeProgress() {
        // Cancelling first stops the old question's ticks from reporting a skip for the new one.
        timeLineJob?.cancel()
        // Each tick from emitTimerTicks runs from 10 to 110, taking about 10.4 s: 100 arrives at 9
        // s, then there is a 500 ms pause. Each tick goes to a new TimeProgressHandler holding
        // this coroutine's scope. The handler cancels the job once an answer is given and reports
        // a skip at 110.
        timeLineJob = lifecycleScope.launch {
            // The bar is reset before the first tick of 10 arrives.
            binding.qtProgressBar.setProgress(0)
            startTimer().collectLatest {
                TimeProgressHandler(this@QuizFragment, this).onProgress(it)
            }
        }
    }

    /**
     * On click listener for our four answer alternatives.
     * Note: We are re-using the click listener and differentiate the actions
     *       by setting different tags on the alternatives.
     */
    private val clickListener = View.OnClickListener {
        // isLock drops any further tap until hideAndResetOptions clears it.
        // answerGivenForCurrentQuestion makes the running timeline cancel itself on its next tick
        // instead of timing out.
        if (isLock) return@OnClickListener
        isLock = true
        answerGivenForCurrentQuestion = true
        // For a wrong answer the correct one is highlighted first; currentQuestion!! requires that
        // a question is on screen.
        if (!quizViewModel.isAnswerCorrect(it.tag.toString())) {
            showCorrectAnswer(quizViewModel.quizUiState.value.currentQuestion!!)
        }
        val isCorrect = quizViewModel.isAnswerCorrect(it.tag.toString())
        lifecycleScope.launch {
            // The tapped view, the result and the tag are passed on so the follow-up can treat
            // right and wrong answers differently.
            handleAnswerClick(it, isCorrect, it.tag.toString())
        }
    }

    /**
     * Shows correct answer in green for given question.
     */
    private fun showCorrectAnswer(question: Question) {
        viewLifecycleOwner.lifecycleScope.launch {
            showCorrectAnswerDetails(question)
        }
    }

    /**
     * Adds the question's points to the total when it was answered correctly.
     */
    internal fun calculateScore(question: Question?, isCorrect: Boolean) {
        // A wrong answer or a null question leaves total unchanged; a correct answer worth "20"
        // adds 20.
        if (isCorrect && question != null) {
            total += question.points.toInt()
        }
    }

    /**
     * On question skipped
     */
    internal fun onQuestionSkipped(question: Question?) {
        // Launched in the view's scope, so skip handling stops if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            handleSkippedQuestion(question)
        }
    }

    /**
     * Animates the progress bar for 400 ms with a linear interpolator. Showing fades it to 1 and
     * moves it up 1 pixel, since TRANSLATION_Y is in pixels; hiding fades it to 0 and returns it
     * to 0. block is passed to onAnimationEnd, where callers reset progress or visibility.
     */
    internal fun showProgress(show: Boolean, block: () -> Unit) {
        val endAlpha = if (show) 1f else 0f
        val endY = if (show) -1f else 0f
        with(binding.qtProgressBar) {
            val progressFadeIn = ObjectAnimator.ofFloat(this, View.ALPHA, endAlpha)
            val progressSlideDown = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, endY)
            AnimatorSet().apply {
                play(progressFadeIn).with(progressSlideDown)
                interpolator = LinearInterpolator()
                duration = DEFAULT_ANIM_DURATION
                onAnimationEnd { block.invoke() }
            }.start()
        }
    }

    /**
     * When showing, the container is made visible before animating so the fade-in and the slide
     * back to 0 can be seen. When hiding, it fades out and drops 100 pixels while still visible,
     * and the caller's block hides it. Showing eases in and out, hiding is linear, and both take
     * 400 ms.
     */
    internal fun showOptions(show: Boolean, block: () -> Unit) {
        if (show)
            binding.optionsContainer.visibility = View.VISIBLE
        val endAlpha = if (show) 1f else 0f
        val endY = if (show) 0f else 100f
        binding.optionsContainer.let {
            val optionsFadeIn = ObjectAnimator.ofFloat(it, View.ALPHA, endAlpha)
            val optionsSlideUp = ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, endY)
            AnimatorSet().apply {
                play(optionsFadeIn).with(optionsSlideUp)
                duration = DEFAULT_ANIM_DURATION
                interpolator = if (show) AccelerateDecelerateInterpolator()
                else LinearInterpolator()
                onAnimationEnd { block.invoke() }
            }.start()
        }
    }

    /**
     * The flow is cold, so each collection starts the ticks again from 10.
     */
    private fun startTimer(): Flow<Int> = flow {
        emitTimerTicks()
    }

    internal fun hideAndResetOptions() {
        // Clearing isLock re-enables answer taps for the next question. Setting
        // answerGivenForCurrentQuestion stops any running timeline from reporting a skip.
        isLock = false
        answerGivenForCurrentQuestion = true
        showProgress(false) {
            // Progress and visibility are reset only after the fade-out ends, so the bar does not
            // jump while it is still visible.
            binding.qtProgressBar.progress = 0
            binding.qtProgressBar.visibility = View.INVISIBLE
        }
        showOptions(false) {
            binding.optionsContainer.visibility = View.INVISIBLE
        }
        binding.tvQuestion.visibility = View.GONE
    }

    /** for the next play time
     */
    internal fun startRemainingTimeClock(calendar: Calendar, showResult: Boolean) {
        // calendar holds the target time, and the countdown length is the target minus now. A
        // target 90 s ahead gives 90000 ms and about 90 one-second ticks. A target already in the
        // past returns early, leaving any running timer untouched.
        val millisUntilFinished = calendar.timeInMillis
        val cldr = Calendar.getInstance()
        cldr.time = Date()
        val remainingTime = millisUntilFinished - cldr.timeInMillis
        if (remainingTime < 0) {
            log("Remaining time is less than zero")
            return
        }

        // cancel the previous countdown timer, if any
        countDownTimer?.cancel()

        // create a new countdown timer and start it
        countDownTimer = object : CountDownTimer(remainingTime, REMAINING_TIME) {
            // Each tick records the remaining time and refreshes the timer text on the panel
            // chosen by showResult.
            override fun onTick(millisUntilFinished: Long) {
                milliLeft = millisUntilFinished
                setCountDownTime(millisUntilFinished, showResult)
            }

            // At zero, showInitialView reads play eligibility again to decide what the start view
            // shows.
            override fun onFinish() {
                showInitialView()
            }
        }
        countDownTimer!!.start()
    }

    internal fun setCountDownTime(timeToStart: Long, showResult: Boolean) {
        // Splits timeToStart by subtracting each larger unit: 90061000 ms gives 1 day, 1 hour, 1
        // minute and 1 second. Days only narrow the hour count; only hours, minutes and seconds
        // reach the string.
        val days = TimeUnit.MILLISECONDS.toDays(timeToStart)
        val hours =
            TimeUnit.MILLISECONDS.toHours(timeToStart - TimeUnit.DAYS.toMillis(days))
        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(
                timeToStart - (
                        TimeUnit.DAYS.toMillis(
                            days
                        ) + TimeUnit.HOURS.toMillis(hours))
            )
        val seconds =
            TimeUnit.MILLISECONDS.toSeconds(
                timeToStart - (
                        TimeUnit.DAYS.toMillis(
                            days
                        ) + TimeUnit.HOURS.toMillis(
                            hours
                        ) + TimeUnit.MINUTES.toMillis(
                            minutes
                        ))
            )
        val remainHours = TimeUtil.timeUnitInTwoDigits(hours.toString())
        val remainMinute = TimeUtil.timeUnitInTwoDigits(minutes.toString())
        val remainSeconds = TimeUtil.timeUnitInTwoDigits(seconds.toString())

        // The game-complete panel and the next-game panel each have their own timer text, and
        // showResult picks which one is updated.
        val appCompatTextView = if (showResult)
            binding.viewGameComplete.tvNextGameTimer
        else
            binding.viewNextGameAvailable.tvNextGameTimer
        appCompatTextView.animateTextChange(
            getString(
                R.string.leaderboard_remaining_time_formatter,
                remainHours,
                remainMinute,
                remainSeconds
            )
        )
    }

    /**
     * Sets the text directly; no animation is applied.
     */
    private fun AppCompatTextView.animateTextChange(newText: String) {
        text = newText
    }

    override fun onResume() {
        super.onResume()

        // Check if the background music feature is enabled.
        lifecycleScope.launchWhenStarted {
            // The stored preference is read once per resume and written to the field when it
            // arrives; the check below uses the field's value at that moment.
            preferencesStorage.eligibleToMusic.first().let {
                isEligibleToPlayMusic = it
            }
        }

        val quizUiState = quizViewModel.quizUiState.value
        val question = quizUiState.currentQuestion
        question?.let {
            // Music resumes only for a question whose audio equals ServerConstants.FALSE, when no
            // video example is showing, music is enabled and it is not already playing.
            if (isEligibleToPlayMusic && ServerConstants.FALSE == it.audio && !quizUiState.showVideoExample && !backgroundMusic.isPlaying) {
                backgroundMusic.play()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Music is paused only if it is playing; onResume can start it again.
        if (backgroundMusic.isPlaying)
            backgroundMusic.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view's teardown stops the music and cancels the countdown, so no tick updates a
        // destroyed view.
        backgroundMusic.stop()
        countDownTimer?.cancel()
    }
}
