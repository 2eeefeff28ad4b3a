/*
 * Declares a suspend write and a Flow read for each stored preference: sign-in state, quiz
 * eligibility, quiz play count and play time, onboarding completion, music eligibility and the FCM
 * token. Readers collect the Flows and writers call the matching suspend functions.
 */
package com.cyderex.a.day.quizshow.data.prefs

import kotlinx.coroutines.flow.Flow

interface PreferencesStorage {
    suspend fun userSignedIn(signedIn: Boolean)
    val userSignedIn: Flow<Boolean>
    val eligibleToPlayQuiz: Flow<Boolean>
    suspend fun eligibleToPlayQuiz(eligibleToPlayQuiz: Boolean)

    suspend fun setQuizPlayedCount(quizPlayCount: Int)
    suspend fun setQuizPlayedTime(quizPlayedTime: Long)

    suspend fun completeOnBoarding(onBoardingComplete: Boolean)
    val onBoardingComplete: Flow<Boolean>
    val eligibleToMusic: Flow<Boolean>

    suspend fun eligibleToMusic(eligibleToMusic: Boolean)
    val quizPlayCount: Flow<Int>
    val quizPlayedTime: Flow<Long>
    suspend fun fcmToken(token: String)
    val fcmToken: Flow<String>
}
