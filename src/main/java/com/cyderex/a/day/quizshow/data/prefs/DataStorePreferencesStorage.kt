/*
 * Keeps the quiz app's flags, counters and token in a Jetpack DataStore of Preferences. Each value
 * is exposed as a Flow that emits again whenever the stored data changes, paired with a suspend
 * setter that writes it inside an atomic edit. Every value sits under one key in PreferencesKeys.
 * Readers fall back to a default when that key has never been written.
 */
package com.cyderex.a.day.quizshow.data.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStorePreferencesStorage @Inject constructor(
    private val dataStore: DataStore<Preferences>
)  : PreferencesStorage {

    /**
     * Reads the boolean stored under APP_COUNT, whose on-disk name is "app_launch_count".
     * completeOnBoarding writes to the same key.
     */
    override val onBoardingComplete: Flow<Boolean> = dataStore.data.map { prefs ->
        prefs[PreferencesKeys.APP_COUNT] ?: false
    }

    override val userSignedIn: Flow<Boolean> = dataStore.data.map { prefs ->
        prefs[PreferencesKeys.USER_SIGNED_IN] ?: false
    }

    override val quizPlayedTime: Flow<Long> = dataStore.data.map { prefs ->
        prefs[PreferencesKeys.QUIZ_PLAYED_TIME] ?: 0L
    }

    override suspend fun completeOnBoarding(onBoardingComplete: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.APP_COUNT] = onBoardingComplete
        }
    }

    override suspend fun userSignedIn(signedIn: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.USER_SIGNED_IN] = signedIn
        }
    }

    /**
     * The timestamp is stored exactly as given, with no conversion. A reader of quizPlayedTime
     * gets 0L until the first call.
     */
    override suspend fun setQuizPlayedTime(quizPlayedTime: Long) {
        dataStore.edit {
            it[PreferencesKeys.QUIZ_PLAYED_TIME] = quizPlayedTime
        }
    }

    /**
     * Unlike the other boolean flags, this one defaults to true when unset. Being a getter, each
     * access builds a new mapped Flow rather than reusing one instance.
     */
    override val eligibleToPlayQuiz: Flow<Boolean>
        get() = dataStore.data.map {  prefs->
            prefs[PreferencesKeys.ELIGIBLE_TO_PLAY_QUIZ] ?: true
        }

    override suspend fun eligibleToPlayQuiz(eligibleToPlayQuiz: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.ELIGIBLE_TO_PLAY_QUIZ] = eligibleToPlayQuiz
        }
    }

    override val quizPlayCount: Flow<Int>
        get() = dataStore.data.map {  prefs->
            prefs[PreferencesKeys.QUIZ_PLAY_COUNT] ?: 0
        }

    /**
     * Overwrites the count with the given value and does not increment it. A caller wanting +1
     * must read quizPlayCount first, for example 3, then pass 4.
     */
    override suspend fun setQuizPlayedCount(quizPlayCount: Int) {
        dataStore.edit {
            it[PreferencesKeys.QUIZ_PLAY_COUNT] = quizPlayCount
        }
    }

    override val eligibleToMusic: Flow<Boolean>
        get() = dataStore.data.map {  prefs->
            prefs[PreferencesKeys.ELIGIBLE_TO_MUSIC] ?: true
        }

    override suspend fun eligibleToMusic(eligibleToMusic: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.ELIGIBLE_TO_MUSIC] = eligibleToMusic
        }
    }

    /**
     * Emits an empty string until a token has been stored.
     */
    override val fcmToken: Flow<String>
        get() = dataStore.data.map {  prefs->
            prefs[PreferencesKeys.FCM_TOKE] ?: ""
        }

    override suspend fun fcmToken(token: String) {
        dataStore.edit {
            it[PreferencesKeys.FCM_TOKE] = token
        }
    }

    /**
     * The name strings are the persisted identifiers. Changing one makes values saved under the
     * old name unreachable.
     */
    object PreferencesKeys {
        val APP_COUNT = booleanPreferencesKey(name = "app_launch_count")
        val USER_SIGNED_IN = booleanPreferencesKey(name = "user_signed_in")
        val ELIGIBLE_TO_PLAY_QUIZ = booleanPreferencesKey(name = "eligible_to_play_quiz")
        val QUIZ_PLAYED_TIME = longPreferencesKey(name = "quiz_played_time")
        val QUIZ_PLAY_COUNT = intPreferencesKey(name = "quiz_play_count")
        val ELIGIBLE_TO_MUSIC = booleanPreferencesKey(name = "eligible_to_music")
        val FCM_TOKE = stringPreferencesKey(name = "fcm_token")
    }

    companion object {
        const val PREFS_NAME = "trivia"
    }



}
