// A stand-in for Play Games' LeaderboardsClient (play-services-games), used because that library
// is not served by any registry here. Intents are built from the id; scores go to Games.submittedScores.
package com.google.android.gms.games

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class LeaderboardsClient internal constructor(
    val activity: Activity,
    val account: GoogleSignInAccount,
) {
    fun getLeaderboardIntent(leaderboardId: String): Task<Intent> =
        Tasks.forResult(
            Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
        )

    fun submitScore(leaderboardId: String, score: Long) {
        Games.submittedScores.add(
            Games.SubmittedScore(leaderboardId, score, account.email ?: account.id)
        )
    }

    companion object {
        const val ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD"
        const val EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID"
    }
}
