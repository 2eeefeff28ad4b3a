/*
 * Dagger qualifier for telling apart bindings of the same type.
 */
package com.cyderex.a.day.quizshow.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MediaResource
