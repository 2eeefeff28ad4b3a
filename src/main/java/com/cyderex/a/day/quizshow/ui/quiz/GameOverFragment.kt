/*
 * Shows the game-over screen and submits the score passed in its arguments to a Google Play Games
 * leaderboard. The sign-in button stays hidden while the stored signed-in flag is true. "Try
 * again" leaves the screen through the activity's back handling, and "sign in" asks the shared
 * view model to sign in.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.games.Games
import com.cyderex.a.day.quizshow.MainViewModel
import com.cyderex.a.day.quizshow.R
import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage
import com.cyderex.a.day.quizshow.databinding.FragmentGameOverBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

@AndroidEntryPoint
class GameOverFragment : Hilt_GameOverFragment() {

    companion object {
        fun log(msg: String) = Timber.d("Quiz: GameOverFragment: $msg")
    }

    /**
     * Scoped to the host activity, so trySignIn runs on the same MainViewModel instance the
     * activity uses.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    private lateinit var binding: FragmentGameOverBinding

    @Inject
    lateinit var preferencesStorage: PreferencesStorage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept in a local so the listeners and collector capture it, and stored in the field only
        // after setup.
        val binding = FragmentGameOverBinding.inflate(inflater, container, false)
        // Runs on the fragment's lifecycleScope rather than the view's, and waits until the
        // fragment is started.
        submitScore()
        binding.tvTryAgain.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.tvSignIn.setOnClickListener {
            mainViewModel.trySignIn()
        }
        // Hide the sign-in button while the user is signed in
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest applies each emitted flag, and launchWhenStarted suspends it while the
            // view is below STARTED.
            preferencesStorage.userSignedIn.collectLatest { signedIn ->
                binding.tvSignIn.isVisible = !signedIn
            }
        }
        this.binding = binding
        return this.binding.root
    }

    private fun submitScore() {
        lifecycleScope.launchWhenStarted {
            activity?.let { activity ->
                GoogleSignIn.getLastSignedInAccount(activity)?.let {
                    Games.getLeaderboardsClient(activity, it).submitScore(
                        getString(R.string.leaderboard_id),
                        GameOverFragmentArgs.fromBundle(requireArguments()).score.toLong()
                    )
                } ?: log("account details are not found!")
            }
        }
    }

}
