/*
 * Hosts the quiz app's activity: it inflates the layout, hands the fragment container to a
 * navigation graph with the splash fragment as its start screen, and offers an immediate Play
 * in-app update when one is available. Two boolean extras on the launching intent are copied into
 * playQuiz1 and playQuiz2, and the same keys in a private preferences file are reset to false.
 * Google Play Games sign-in is tried silently on every start and whenever the view model's
 * trySignIn flow emits true. If that fails, the interactive sign-in screen opens, and
 * onActivityResult records its outcome. Retry, leaderboard and score-submission requests come from
 * view-model observers registered once in onCreate, and the signed-in state lives in
 * PreferencesStorage.userSignedIn, which showLeaderboard reads.
 */
package com.cyderex.a.day.quizshow

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.games.Games
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage
import com.cyderex.a.day.quizshow.databinding.ActivityMainBinding
import com.cyderex.a.day.quizshow.notification.NotificationBuilder
import com.cyderex.a.day.quizshow.ui.quiz.QuizFragment
import com.cyderex.a.day.quizshow.utils.AlertUtil
import com.cyderex.a.day.quizshow.utils.EventName
import com.cyderex.a.day.quizshow.utils.LeaderboardNotification
import com.cyderex.a.day.quizshow.utils.setDestination
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Name of the private SharedPreferences file opened in onCreate; the two game keys below name both
 * the intent extras and the preference entries that are cleared.
 */
const val MyPREFERENCES = "preee"
const val KEY_FCM_TOKEN = "fcm_token"
const val KEY_GAME_1_FROM_NOTIFICATION = "key_game1"
const val KEY_GAME_2_FROM_NOTIFICATION = "key_game2"

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    companion object {
        /**
         * Request codes passed to started activities; onActivityResult only matches RC_SIGN_IN.
         */
        const val RC_SIGN_IN = 1
        private const val RC_LEADERBOARD_UI = 9004
        const val MY_REQUEST_CODE = 2

        /**
         * The fixed prefix lets this class's Timber debug output be filtered.
         */
        fun log(msg: String) {
            Timber.d("Quiz: MainActivity: $msg")
        }
    }

    @Inject
    lateinit var preferencesStorage: PreferencesStorage

    @Inject
    lateinit var leaderboardNotification: LeaderboardNotification

    @Inject
    lateinit var notificationBuilder: NotificationBuilder

    private lateinit var binding: ActivityMainBinding
    private lateinit var sharedPreferences: SharedPreferences
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Set from the launching intent in onCreate and false when the extra is absent; onNewIntent
     * does not refresh it.
     */
    var playQuiz1 = false
    var playQuiz2 = false
    /**
     * Kept one above the latest stored play count by a collector in registerObservers, and 0 until
     * the first value arrives; a stored count of 4 makes it 5.
     */
    var count = 0
    var questionCount = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
        playQuiz1 = intent.getBooleanExtra(KEY_GAME_1_FROM_NOTIFICATION, false)
        playQuiz2 = intent.getBooleanExtra(KEY_GAME_2_FROM_NOTIFICATION, false)

        // Only the preference entries are reset; the values just read from the intent stay as
        // captured.
        sharedPreferences.edit().putBoolean(KEY_GAME_1_FROM_NOTIFICATION, false).apply()
        sharedPreferences.edit().putBoolean(KEY_GAME_2_FROM_NOTIFICATION, false).apply()
        Log.v("dev-", "$playQuiz1 $playQuiz2${intent.extras}")
        // Keeps the display awake for as long as this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setDestination(
            fragmentContainerViewId = R.id.nav_host_fragment_container,
            navGraphId = R.navigation.nav_graph,
            startDestId = R.id.splashFragment,
        )

        // LiveData observers registered here are bound to this activity and removed when it is
        // destroyed.
        registerObservers()

// Creates instance of the manager.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
// Returns a task that resolves to the current update info.
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

// Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.IMMEDIATE
                )
            ) {
                // Reached only when an update is available and the immediate type is allowed. The
                // event is logged before the blocking update flow starts with MY_REQUEST_CODE,
                // whose result onActivityResult does not handle.
                FirebaseAnalytics.getInstance(this).logEvent(EventName.UPDATE_POPUP, null)
                // Request the update.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    MY_REQUEST_CODE
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Makes later getIntent() calls return the newest intent; onCreate does not run again, so
        // the extras read there are not re-read.
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so the stored signed-in flag is rechecked each
        // time.
        signInSilently()
    }

    private fun registerObservers() {
        lifecycleScope.launch {
            // This collector runs in lifecycleScope until the activity is destroyed, even while it
            // is stopped.
            preferencesStorage.quizPlayCount.collectLatest {
                count = it + 1
            }
        }

        lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on each start, so sign-in
            // requests are only acted on while the activity is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.trySignIn.collectLatest { it ->
                    if (it) signInSilently()
                }
            }
        }

        // Each retry clears both preference flags and puts a new QuizFragment built with true into
        // the nav host container, bypassing the navigation graph; commitNow applies it
        // synchronously.
        mainViewModel.retry.observe(this) {
            sharedPreferences.edit().putBoolean(KEY_GAME_1_FROM_NOTIFICATION, false).apply()
            sharedPreferences.edit().putBoolean(KEY_GAME_2_FROM_NOTIFICATION, false).apply()
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.nav_host_fragment_container, QuizFragment.newInstance(true))
                commitNow()
            }
        }

        mainViewModel.showLeaderboard.observe(this) {
            // Comparing with true treats null the same as false.
            if (it == true) showLeaderboard()
        }

        mainViewModel.submitScore.observe(this) {
            // A null score is ignored instead of being submitted.
            if (it == null) return@observe
            submitScore(it)
        }
    }

    internal fun signInSilently() {
        log("signInSilently() called!")
        val signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN
        val account = GoogleSignIn.getLastSignedInAccount(this)
        // An account lacking any games sign-in scope counts as signed out and goes to the silent
        // sign-in path.
        if (GoogleSignIn.hasPermissions(account, *signInOption.scopeArray)) {
            log("Already signed in, account details: $account")
            lifecycleScope.launch { preferencesStorage.userSignedIn(true) }
        } else {
            // The flag is stored as false before the silent attempt. Success sets it to true and
            // notifies the view model; failure opens the interactive sign-in screen.
            lifecycleScope.launchWhenStarted { preferencesStorage.userSignedIn(false) }
            val signInClient = GoogleSignIn.getClient(this, signInOption)
            signInClient.silentSignIn().addOnCompleteListener(
                this
            ) { task ->
                if (task.isSuccessful) {
                    log("Sign in Successful ${task.result}")
                    lifecycleScope.launchWhenStarted { preferencesStorage.userSignedIn(true) }
                    mainViewModel.signInSuccessful()
                } else {
                    log("Sign in failed show UI for signIn")
                    startSignInIntent()
                }
            }
        }
    }

    private fun startSignInIntent() {
        val signInClient =
            GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
        val intent = signInClient.signInIntent
        // The outcome returns to onActivityResult under RC_SIGN_IN.
        ActivityCompat.startActivityForResult(this, intent, RC_SIGN_IN, null)
    }

    private fun showLeaderboard() {
        lifecycleScope.launch {
            // Only the stored value at the tap is read, so one tap opens the leaderboard at most
            // once.
            preferencesStorage.userSignedIn.first().let {
                if (it) {
                    // This path relies on the stored flag being true only while
                    // getLastSignedInAccount returns an account, because the non-null assertion
                    // throws otherwise.
                    Games.getLeaderboardsClient(
                        this@MainActivity,
                        GoogleSignIn.getLastSignedInAccount(this@MainActivity)!!
                    )
                        .getLeaderboardIntent(getString(R.string.leaderboard_id))
                        .addOnSuccessListener {
                            // Opens the Play Games leaderboard screen; its result is not matched
                            // in onActivityResult.
                            startActivityForResult(it, RC_LEADERBOARD_UI)
                        }
                } else {
                    AlertUtil.showSnackBarLong(
                        this@MainActivity,
                        binding.root,
                        "User is not signedIn!"
                    )
                    // After telling the user, sign-in is tried again so a later tap can succeed.
                    this@MainActivity.signInSilently()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any other request code is only passed to super.
        when (requestCode) {
            RC_SIGN_IN -> {
                try {
                    // A null intent or null result throws here, and the empty catch absorbs it,
                    // leaving the stored flag unchanged.
                    val result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent!!)
                    if (result!!.isSuccess) {
                        // The signed in account is stored in the result.
                        val signedInAccount = result.signInAccount
                        lifecycleScope.launchWhenStarted { preferencesStorage.userSignedIn(true) }
                        log("onActivityResult() -> $signedInAccount")
                    } else {
                        var message = result.status.statusMessage
                        // When the status carries no message, a string resource is used instead;
                        // the message is only logged.
                        if (message.isNullOrEmpty()) {
                            message = getString(R.string.sign_in_other_error)
                        }
                        log("onActivityResult() -> $message")
                        lifecycleScope.launchWhenStarted { preferencesStorage.userSignedIn(false) }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun submitScore(score: Int) {
        // Waits until the activity is started. The submission is not awaited, so the log below
        // means the request was issued, not confirmed.
        lifecycleScope.launchWhenStarted {
            val account = GoogleSignIn.getLastSignedInAccount(this@MainActivity)
            if (account != null) {
                Games.getLeaderboardsClient(this@MainActivity, account)
                    .submitScore(
                        getString(R.string.leaderboard_id),
                        score.toLong()
                    )
                log("score submitted!")
            } else {
                log("account details are not found!")
            }
        }
    }

    override fun onBackPressed() {
        // A null or false enableBackPress ignores the press entirely; when it is true, the default
        // handling runs and the activity is then finished.
        if (mainViewModel.enableBackPress.value == true) {
            super.onBackPressed()
            finish()
        }
    }

}
