/*
 * Plays a muted splash video, then asks the shared MainViewModel whether the quiz may be played
 * and moves on once it answers. onCreateView builds the player and, after a delay while resumed,
 * passes the stored quiz-played time to eligibleToPlay. The isEligibleToPlay observer saves the
 * answer to PreferencesStorage and navigates to the quiz screen. The player exists only between
 * onCreateView and onDestroyView.
 */
package com.cyderex.a.day.quizshow.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.cyderex.a.day.quizshow.MainViewModel
import com.cyderex.a.day.quizshow.R
import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage
import com.cyderex.a.day.quizshow.databinding.FragmentSplashBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    private lateinit var binding: FragmentSplashBinding
    /**
     * Nullable so onDestroyView can release and drop it along with the view.
     */
    private var player: ExoPlayer? = null

    @Inject
    lateinit var preferencesStorage: PreferencesStorage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)

        player = ExoPlayer.Builder(requireContext()).build()
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.splash_video)
        Timber.d("uri: $uri")
        player?.setMediaItem(MediaItem.fromUri(uri))
        player?.prepare()
        player?.playWhenReady = true
        // Volume 0 keeps the video silent while it starts on its own once prepared.
        player?.volume = 0f
        binding.playerView.player = player

        // Let the splash video play before checking eligibility
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // launchWhenResumed holds this block while the view is not resumed and cancels it when
            // the view is destroyed.
            delay(2000)
            mainViewModel.eligibleToPlay(preferencesStorage.quizPlayedTime)

        }
        registerObserver()
        return binding.root
    }

    /**
     * activityViewModels shares one MainViewModel with the host activity, so its LiveData outlives
     * this view.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private fun registerObserver() {
        // Tied to the view lifecycle, so the observer goes with the view; a value already held by
        // the LiveData is delivered on start and navigates without waiting for the delayed check.
        mainViewModel.isEligibleToPlay.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                Timber.d("Eligible to play: $it")
                preferencesStorage.eligibleToPlayQuiz(it)

                findNavController().navigate(SplashFragmentDirections.toQuizFragment())
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is made with the view in onCreateView, so it goes with it.
        player?.release()
        player = null
    }

    companion object {
        fun newInstance(param1: String, param2: String) =
            SplashFragment()
    }
}
