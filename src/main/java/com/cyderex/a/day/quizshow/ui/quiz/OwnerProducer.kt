/*
 * Adapts a ViewModelStoreOwner lambda to Function0, calling the lambda anew on every invoke.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
