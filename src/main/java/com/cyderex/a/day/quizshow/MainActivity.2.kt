package com.cyderex.a.day.quizshow

/**
 * Changing these values breaks lookups of anything already stored under the old strings.
 */
const val MyPREFERENCES = "preee"
const val KEY_FCM_TOKEN = "fcm_token"
const val KEY_GAME_1_FROM_NOTIFICATION = "key_game1"
const val KEY_GAME_2_FROM_NOTIFICATION = "key_game2"
