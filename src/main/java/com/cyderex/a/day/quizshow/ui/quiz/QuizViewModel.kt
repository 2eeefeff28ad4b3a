/*
 * Runs one quiz screen. loadQuestions gets a QuizManager from the repository, using one of three
 * sources, and puts the first question into a QuizUiState StateFlow; if the manager has no
 * questions it posts 0 to questionsNotAvailable instead. The screen then calls onVideoLoaded,
 * onStartGame and submitAnswer, and each answer moves the quiz to the next question or to the
 * result screen. playVideo sends one-time play and stop signals beside the state. Only
 * loadQuestions assigns the lateinit manager, so submitAnswer and isAnswerCorrect throw if called
 * before a load has delivered one.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyderex.a.day.quizshow.data.TriviaRepository
import com.cyderex.a.day.quizshow.data.helper.QuizManager
import com.cyderex.a.day.quizshow.data.model.Question
import com.cyderex.a.day.quizshow.ui.base.BaseViewModel
import com.cyderex.a.day.quizshow.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class QuizViewModel @Inject constructor(private val triviaRepository: TriviaRepository) :
    BaseViewModel() {
    companion object {
        private const val TAG = "Trivia: QuizViewModel:"
        fun log(msg: String) {
            Timber.d("$TAG $msg")
        }
    }

    private lateinit var _quizManager: QuizManager
    val quizManager: QuizManager
        get() = _quizManager

    /**
     * Only submitAnswer increments this count, and submitAnswer compares it with questionLimit;
     * the public setter lets callers overwrite it.
     */
    private var _totalQuestionsAnswered: Int = 0
    var totalQuestionAnswered: Int
        get() = _totalQuestionsAnswered
        set(value) {
            _totalQuestionsAnswered = value
        }

    /**
     * The posted value is always 0 and only signals that a loaded manager had a null or empty
     * question list.
     */
    private val _questionsNotAvailable = MutableLiveData<Int>()
    val questionsNotAvailable: LiveData<Int> = _questionsNotAvailable

    private var _playVideo=SingleLiveEvent<Boolean>()
    val playVideo=_playVideo

    /**
     * Stays in the loading state until the first manager is collected.
     */
    private val _quizUiState = MutableStateFlow(QuizUiState(isLoading = true ))
    val quizUiState: StateFlow<QuizUiState> = _quizUiState.asStateFlow()

    /**
     * game1 takes priority over game2, and with neither flag getQuiz is used. Each collected
     * emission replaces the manager and builds a fresh QuizUiState at question 1 from the
     * manager's first nextQuestion(), so flags from any earlier game, such as showResultScreen,
     * are dropped rather than copied.
     */
    fun loadQuestions(game1:Boolean = false, game2:Boolean = false) {
        viewModelScope.launch {
            apiCallSafeExecute {
                if (game1)
                    triviaRepository.getQuiz1().collect {
                        log(Thread.currentThread().name)
                        _quizManager = it
                        // isNullOrEmpty covers both a null list and an empty one.
                        if (quizManager.questions.isNullOrEmpty()) {
                            log("quizzes not found!")
                            _questionsNotAvailable.postValue(0)
                        } else {
                            _quizUiState.emit(
                                QuizUiState(
                                    isLoading = false,
                                    isQuizLoaded = true,
                                    currentQuestion = quizManager.nextQuestion()
                                    , quizDetailUiState = QuizDetailUiState(questionNumber = 1)

                                )
                            )

                        }
                    }
                else if (game2)
                    triviaRepository.getQuiz2().collect {
                        log(Thread.currentThread().name)
                        _quizManager = it
                        if (quizManager.questions.isNullOrEmpty()) {
                            log("quizzes not found!")
                            _questionsNotAvailable.postValue(0)
                        } else {
                            _quizUiState.emit(
                                QuizUiState(
                                    isLoading = false,
                                    isQuizLoaded = true,
                                    currentQuestion = quizManager.nextQuestion(),
                                    quizDetailUiState = QuizDetailUiState(questionNumber = 1)
                                )
                            )

                        }
                    }
                else triviaRepository.getQuiz().collect {
                    log(Thread.currentThread().name)
                    _quizManager = it
                    if (quizManager.questions.isNullOrEmpty()) {
                        log("quizzes not found!")
                        _questionsNotAvailable.postValue(0)
                    } else {
                        _quizUiState.emit(
                            QuizUiState(
                                isLoading = false,
                                isQuizLoaded = true,
                                currentQuestion = quizManager.nextQuestion(),
                                quizDetailUiState = QuizDetailUiState(questionNumber = 1)
                            )
                        )
                    }
                }
            }
        }
    }

    fun onVideoLoaded(){
        viewModelScope.launch {
            _quizUiState.update {
                // The first question shows the video example; any later question posts a play
                // signal and flags the start-game screen.
                if(it.isFirstQuestion())
                    it.copy(showQuestionScreen = false, showVideoExample=true)
                else{
                    _playVideo.postValue(true)
                    it.copy(showStartGame = true, showQuestionScreen = false)
                }
            }
        }
    }

    /**
     * The play signal is posted delay milliseconds after the start screen is flagged, 200 ms by
     * default.
     */
    fun onStartGame(delay:Long=200L){
        viewModelScope.launch {
            _quizUiState.update {
                it.copy(showStartGame = true, showVideoExample = false)
            }
            delay(delay)
            _playVideo.postValue(true)
        }
    }

    /**
     * A null answer does nothing, and it is not counted. With questionLimit 5 and 10 questions,
     * the 5th answer makes the count equal the limit and shows the result. With 3 questions and
     * limit 5, the 3rd answer fails 3 < 3, so the size check ends the quiz instead.
     */
    fun submitAnswer(answer: String? = "", questionLimit: Int, isValidForInsertion: Boolean=true) {
        answer?.let {
            _quizManager.submitAnswer(it)
            viewModelScope.launch {
                // The repository receives the current question before nextQuestion advances the
                // manager, so this order must be kept.
                if (isValidForInsertion) triviaRepository.submitAnswer(quizManager.currentQuestion())
                _totalQuestionsAnswered++
                if (totalQuestionAnswered != questionLimit && totalQuestionAnswered < quizManager.questions.size) {
                    _quizManager.nextQuestion()?.run {
                        showQuestion(this)
                    } ?: showResult()
                } else showResult()

            }
        }
    }

    /**
     * Nothing changes if getTotalScore returns null.
     */
    private fun showResult() {
        //show result screen
        _quizManager.getTotalScore()?.let { score ->
            _quizUiState.update {
                it.copy(isQuizLoaded = false, showStartGame = false, showQuestionScreen = false,
                    showVideoExample = false, showResultScreen = true, quizDetailUiState = it.quizDetailUiState.copy(
                    totalScoredPoints = score.totalScoredPoints, totalPoints = score.totalPoints
                ))
            }
            // setValue is allowed because showResult only runs inside submitAnswer's
            // viewModelScope coroutine, which is on the main thread.
            _playVideo.setValue(false)
        }
    }

    /**
     * Question 1 is set by loadQuestions, so the first question shown here becomes number 2.
     */
    private fun showQuestion(question: Question) {
        _quizUiState.update {
            it.copy(isQuizLoaded = false, showStartGame = false, showQuestionScreen = true,
                showVideoExample = false, quizDetailUiState = it.quizDetailUiState.copy(
                questionNumber = it.quizDetailUiState.questionNumber + 1
            ),currentQuestion = question)
        }
    }

    fun isAnswerCorrect(answer: String): Boolean {
        // Uses exact, case-sensitive equality with the manager's current question, so it must be
        // checked before submitAnswer's coroutine advances to the next question.
        return _quizManager.currentQuestion().answer == answer
    }
}
