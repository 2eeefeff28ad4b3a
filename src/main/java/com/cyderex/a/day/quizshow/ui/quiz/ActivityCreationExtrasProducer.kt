/*
 * Supplies view-model CreationExtras: the given producer's result if there is one, otherwise the
 * host activity's defaults. requireActivity throws when the fragment is detached.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
): Function0<CreationExtras>
{
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
