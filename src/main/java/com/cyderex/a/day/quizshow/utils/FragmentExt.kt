/*
 * Rebuilds the graph of a navigation host fragment nested in this fragment so that it starts at
 * startDestId.
 */
package com.cyderex.a.day.quizshow.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

fun Fragment.setDestination(
    containerViewId: Int,
    navGraphId: Int,
    startDestId: Int,
    bundle: Bundle? = null,
) {
    // The cast throws if the container holds no NavHostFragment, including when findFragmentById
    // returns null.
    val navHostFragment = childFragmentManager.findFragmentById(containerViewId) as NavHostFragment
    val navGraph = navHostFragment.navController.navInflater.inflate(navGraphId)
    navGraph.setStartDestination(startDestId)
    // Without a bundle, the graph is set through the property, so the start destination gets no
    // arguments.
    if (bundle != null)
        navHostFragment.navController.setGraph(navGraph, bundle)
    else
        navHostFragment.navController.graph = navGraph
}
