/*
 * Returns the host activity's ViewModelStore, so view models kept there outlive the fragment;
 * throws when detached.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
    ) : Function0<ViewModelStore>
{
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
