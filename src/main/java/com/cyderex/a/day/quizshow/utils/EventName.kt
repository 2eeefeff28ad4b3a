/*
 * Analytics-style event names for game starts and retries and for popups.
 */
package com.cyderex.a.day.quizshow.utils

object EventName {
    //game
    const val START_GAME_EVENT = "start_game"
    const val RETRY_GAME_EVENT = "retry_game"

    //update
    const val UPDATE_POPUP = "update_popup"
    const val RATING_POPUP = "rating_popup"
}
