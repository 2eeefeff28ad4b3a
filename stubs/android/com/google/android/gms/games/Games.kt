// A stand-in for Play Games' Games entry point (play-services-games), used because that library
// is not served by any registry here. It hands out leaderboard clients and keeps submitted scores.
package com.google.android.gms.games

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.util.Collections

class Games private constructor() {

    /** One score passed to [LeaderboardsClient.submitScore]; player is the account's email, else its id. */
    data class SubmittedScore(val leaderboardId: String, val score: Long, val player: String?)

    companion object {
        /** Every score submitted through any client, oldest first. */
        @JvmStatic
        val submittedScores: MutableList<SubmittedScore> =
            Collections.synchronizedList(mutableListOf())

        @JvmStatic
        fun getLeaderboardsClient(activity: Activity, account: GoogleSignInAccount): LeaderboardsClient =
            LeaderboardsClient(activity, account)
    }
}
