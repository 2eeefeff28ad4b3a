/*
 * Hosts a video player view inside a parent fragment and reports to that parent's QuizViewModel.
 * The URL travels in the fragment arguments, is read back in onCreate and is returned from url().
 * The overridden hooks supply the PlayerView and receive buffering and ready callbacks from the
 * base class. Once the view exists, the shared playVideo LiveData drives resumePlayer and
 * stopPlayer, and the first ready callback tells the view model that the video has loaded.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ui.PlayerView
import com.cyderex.a.day.quizshow.databinding.FragmentPlayerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic
import timber.log.Timber

@AndroidEntryPoint
class PlayerFragment : Hilt_PlayerFragment() {

    companion object {
        private const val ARG_URL = "arg_url"

        /**
         * Putting the URL in the arguments lets it come back when the system recreates the
         * fragment; a null URL is stored and read back as null.
         */
        @JvmStatic
        fun newInstance(videoUrl: String?): PlayerFragment =
            PlayerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, videoUrl)
                }
            }
    }

    private var videoUrl: String? = null

    /**
     * Makes onVideoLoaded fire only once per fragment instance, even if the player reports ready
     * again.
     */
    private var isVideoReadyToPlay = false

    /**
     * Scoped to the parent fragment so both share one QuizViewModel; the first access throws if
     * this fragment has no parent fragment.
     */
    private val quizViewModel: QuizViewModel by lazy {
        Timber.d("Parent fragment: ${requireParentFragment().javaClass.name}")
        ViewModelProvider(requireParentFragment()).get(QuizViewModel::class.java)
    }

    private lateinit var binding: FragmentPlayerBinding

    override fun playerView(): PlayerView = binding.playerView

    override fun url(): String? {
        Timber.d("url: $videoUrl")
        return videoUrl
    }

    override fun onBuffering(playerView: PlayerView?) {

    }

    override fun onReadyToPlay(playerView: PlayerView?) {
        binding.progressBar.visibility = View.GONE
        if (!isVideoReadyToPlay) {
            Timber.d("PlayerFragment: onReadyToPlay() Called! $this")
            isVideoReadyToPlay = true
            quizViewModel.onVideoLoaded()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("PlayerFragment: onCreate() Called! $this")
        arguments?.let {
            videoUrl = it.getString(ARG_URL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null values are ignored, true resumes and false stops. Using viewLifecycleOwner ends
        // updates when the view is destroyed.
        quizViewModel.playVideo.observe(viewLifecycleOwner, { b ->
            b?.let {
                if (b) {
                    resumePlayer()
                } else {
                    stopPlayer()
                }
            }
        })
    }
}
