/*
 * Shows the play screen, with a leaderboard icon and a play label wired up in onCreateView.
 * Tapping the icon starts a coroutine in the fragment's lifecycle scope. It reads the stored
 * signed-in flag and, when that flag is true, gets the leaderboard intent from the Play Games
 * client for the last signed-in account and starts it; otherwise it only logs. Tapping the play
 * label navigates with the action from PlayGameFragmentDirections.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.games.Games
import com.cyderex.a.day.quizshow.R
import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage
import com.cyderex.a.day.quizshow.databinding.FragmentPlayGameBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class PlayGameFragment : Hilt_PlayGameFragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentPlayGameBinding

    /**
     * Hilt fills this field before showLeaderboard can run, since that only happens from a click
     * on the inflated view.
     */
    @Inject
    lateinit var preferencesStorage: PreferencesStorage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlayGameBinding.inflate(inflater, container, false)

        with(binding) {
            icLeader.setOnClickListener {
                showLeaderboard()
            }

            tvPlay.setOnClickListener {
                val action = PlayGameFragmentDirections.toPlayGameFragment()
                findNavController().navigate(action)
            }
        }

        return binding.root
    }

    private fun showLeaderboard() {
        // Each click reads the stored value once, so it asks for the leaderboard at most once.
        lifecycleScope.launch {
            preferencesStorage.userSignedIn.first().let {
                if (it) {
                    // activity is null once the fragment is detached, and then the request is
                    // skipped.
                    activity?.let { activity ->
                        val account = GoogleSignIn.getLastSignedInAccount(activity)!!
                        Games.getLeaderboardsClient(activity, account)
                            .getLeaderboardIntent(getString(R.string.leaderboard_id))
                            .addOnSuccessListener {
                                // The intent is started only when the client reports success; no
                                // failure listener is attached.
                                startActivityForResult(it, RC_LEADERBOARD_UI)
                            }
                    }
                } else {
                    log("user is not signedIn!")
                }
            }
        }
    }

    companion object {
        /**
         * Request code sent along with the leaderboard intent, so that its result can be told
         * apart from other activity results.
         */
        private const val RC_LEADERBOARD_UI = 9004

        /**
         * Adds a fixed prefix to every message, so this fragment's lines can be filtered in the
         * log.
         */
        fun log(msg: String) {
            Timber.d("Quiz: PlayGameFragment: $msg")
        }
    }
}
