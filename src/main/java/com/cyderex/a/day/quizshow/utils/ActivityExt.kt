/*
 * Extension helpers on activities. One lays content behind a transparent status bar, one hides the
 * soft keyboard for whichever view has focus, and one rebuilds a navigation graph with a chosen
 * start destination. They share no state, but setDestination needs the container view to hold a
 * navigation host.
 */
package com.cyderex.a.day.quizshow.utils

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController

fun Activity.makeStatusBarTransparent() {
    window.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        statusBarColor = Color.TRANSPARENT
    }
}
/**
 * Returns false when no view has focus; otherwise returns what hideSoftInputFromWindow reports.
 */
fun Activity.hideKeyboard(): Boolean {
    val view = currentFocus
    view?.let { v ->
        val imm = getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    return false
}

fun AppCompatActivity.setDestination(
    fragmentContainerViewId: Int,
    navGraphId: Int,
    startDestId: Int,
    bundle: Bundle? = null,
) {
    val navController = findNavController(fragmentContainerViewId)
    val navGraph = navController.navInflater.inflate(navGraphId)
    // Overriding the start destination before setGraph makes the graph open at startDestId, with
    // bundle passed as that destination's arguments.
    navGraph.setStartDestination(startDestId)
    navController.setGraph(navGraph, bundle)
}
