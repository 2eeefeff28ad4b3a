/*
 * Returns the fragment it was built with, as a no-argument producer.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import androidx.fragment.app.Fragment

class FragmentSelfProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
