/*
 * Picks the ViewModelProvider.Factory for an owner that is resolved lazily. Each invoke reads
 * ownerLazy.value, so the owner's initializer runs on the first call. An owner without
 * HasDefaultViewModelProviderFactory leads to the fragment's own default factory.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Uses the owner's default factory, falling back to the fragment's one.
 */
class OwnerViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) :
	Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
	    (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
		    ?: fragment.defaultViewModelProviderFactory
}
