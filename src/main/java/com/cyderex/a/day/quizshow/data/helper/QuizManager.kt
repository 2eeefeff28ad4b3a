/*
 * Serves quiz questions one at a time from a list and reorders the part of the list not yet
 * served, based on how the player is doing. nextQuestion moves a cursor forward. Before it does,
 * once two answers exist, it counts how many of the last two were correct. Zero correct swaps the
 * nearest easy question into the next slot, and two correct swaps in the nearest hard one.
 * submitAnswer records against the question under the cursor, so it needs a prior nextQuestion
 * call. getTotalScore sums points over the recorded answers.
 */
package com.cyderex.a.day.quizshow.data.helper

import com.cyderex.a.day.quizshow.data.model.Answer
import com.cyderex.a.day.quizshow.data.model.Question
import com.cyderex.a.day.quizshow.utils.AppUtils
import com.cyderex.a.day.quizshow.utils.Question as Quiz
import timber.log.Timber

/**
 * The list is reordered in place by swaps, so the caller sees the new order too.
 */
class QuizManager(val questions: MutableList<Question>) {

    private val answersList = mutableListOf<Answer>()

    /**
     * -1 means nothing has been served yet, so currentQuestion throws until nextQuestion has been
     * called once.
     */
    private var currentQuestionIndex = -1

    /**
     * Returns null once the list is used up, and the cursor stays on the last question; with 3
     * questions, the calls serve indices 0, 1 and 2, then return null.
     */
    fun nextQuestion(): Question? {
        var nextQuestion: Question? = null
        if(isNextQuestionAvailable()){
            // Swaps only touch index currentQuestionIndex+1 or later, so questions already served
            // keep their positions.
            if(answersList.size >= 2){
                setNextQuestionBasedOnResult(getLastTwoQuestionResult())
            }
            nextQuestion = questions[++currentQuestionIndex]
        }
        return nextQuestion
    }

    private fun setNextQuestionBasedOnResult(lastTwoQuestionResult: Int) {
        if(!isNextQuestionAvailable())
            throw IllegalStateException("AtLeast two questions must be answered, answers array size ${answersList.size}")
        // A result of 1 (one right, one wrong) matches no branch and leaves the order unchanged.
        when(lastTwoQuestionResult){
            0 -> {
                // both wrong: bring the next easy question forward
                with(currentQuestionIndex + 1){
                    if(!questions[this].difficulty.equals(Quiz.EASY.difficulty, true)){
                        // The search starts at the next slot itself; if no easy question remains,
                        // it returns that same index and nothing is swapped. Example: slot 4
                        // medium, 5 hard, 6 easy swaps 4 with 6.
                        val nextEasyQuestionIndex = findNextEasyQuestion(this)
                        if(nextEasyQuestionIndex != this){
                            val tempQuestion = questions[this]
                            questions[this] = questions[nextEasyQuestionIndex]
                            questions[nextEasyQuestionIndex] = tempQuestion
                        }
                    }
                }
            }
            2 -> {
                // get next hard question and swap
                with((currentQuestionIndex + 1)){
                    if(!questions[this].difficulty.equals(Quiz.HARD.difficulty, true)){
                        // this: current + 1
                        val nextHardQuestionIndex = findNextHardQuestion(this)
                        if(nextHardQuestionIndex != this){
                            val tempQuestion = questions[this]
                            questions[this] = questions[nextHardQuestionIndex]
                            questions[nextHardQuestionIndex] = tempQuestion
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan with a case-insensitive match; returning the start index signals that no swap is
     * needed.
     */
    private fun findNextHardQuestion(nextQuestionIndex: Int): Int {
        for(i in nextQuestionIndex until questions.size){
            if(questions[i].difficulty.equals(Quiz.HARD.difficulty, true))
                return i
        }
        return nextQuestionIndex
    }

    private fun findNextEasyQuestion(nextQuestionIndex: Int): Int {
        for(i in nextQuestionIndex until questions.size){
            if(questions[i].difficulty.equals(Quiz.EASY.difficulty, true))
                return i
        }
        return nextQuestionIndex
    }

    fun currentQuestion(): Question {
        return questions[currentQuestionIndex]
    }

    fun submitAnswer(answer: String){
        log("submitAnswer() -> answer is: $answer")
        // The check is exact, case-sensitive string equality, and the flag is stored on the
        // Question object itself.
        currentQuestion().result = (currentQuestion().answer == answer)
        // Each call appends, so answering the same question twice counts it twice in scoring.
        answersList.add(Answer(answer, currentQuestion()))
    }

    private fun getLastTwoQuestionResult(): Int {
        if(answersList.size < 2)
            throw IllegalStateException("Atleast two questions must be answered, answers array size ${answersList.size}")
        var result = 0
        // Correctness is worked out again from the stored strings, not read from the result flag.
        if(answersList[answersList.size - 1].answer == answersList[answersList.size - 1].question.answer){
            result++
        }
        if(answersList[answersList.size - 2].answer == answersList[answersList.size - 2].question.answer){
            result++
        }
        log("last two questions result: $result")
        return result
    }

    fun getTotalScore(): ScoreBoard? {
        if(answersList.size < 1)
            return null

        var totalScoredPoints = 0
        var totalMaxScorePoints = 0
        answersList.forEach {
            val points = it.question.points
            // Non-numeric points are skipped entirely. Example: "10" correct, "x" correct and "5"
            // wrong give ScoreBoard(10, 15).
            if(AppUtils.isNumber(points)){
                totalMaxScorePoints += points.toInt()
                totalScoredPoints += if(it.answer == it.question.answer) points.toInt() else 0
            }
        }
        return ScoreBoard(totalScoredPoints, totalMaxScorePoints)
    }

    private fun isNextQuestionAvailable(): Boolean {
        return (currentQuestionIndex + 1) < questions.size
    }

    companion object{
        fun log(msg: String){
            Timber.d("Quiz: QuizManager: $msg")
        }
    }
}
