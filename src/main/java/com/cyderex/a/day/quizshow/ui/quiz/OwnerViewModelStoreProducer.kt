/*
 * Returns the ViewModelStore of a lazily resolved owner; the first invoke runs ownerLazy's
 * initializer.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
