/*
 * Converts the single "score" argument between a typed object and either a Bundle or a
 * SavedStateHandle. Both readers default to 0 when the key is absent, matching the constructor
 * default.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GameOverFragmentArgs(
    val score: Int = 0
) : NavArgs {
    @Suppress("CanBeVal", "UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("score", this.score)
        return __result
    }

    @Suppress("CanBeVal", "UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        // Written under the same "score" key that fromSavedStateHandle reads back.
        __result.set("score", this.score)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameOverFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.setClassLoader(GameOverFragmentArgs::class.java.classLoader)
            val __score : Int
            // An absent key yields 0, so a bundle without "score" still builds valid args.
            if (bundle.containsKey("score")) {
                __score = bundle.getInt("score")
            } else {
                __score = 0
            }
            return GameOverFragmentArgs(__score)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GameOverFragmentArgs {
            val __score : Int?
            if (savedStateHandle.contains("score")) {
                __score = savedStateHandle["score"]
                // A key that is present but holds null is rejected, unlike an absent key, which
                // falls back to 0.
                if (__score == null) {
                    throw IllegalArgumentException("Argument \"score\" of type integer does not support null values")
                }
            } else {
                __score = 0
            }
            return GameOverFragmentArgs(__score)
        }
    }
}
