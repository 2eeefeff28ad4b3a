/*
 * Provides the app's PreferencesStorage as a DataStorePreferencesStorage over a preferences
 * DataStore kept in the application's files.
 */
package com.cyderex.a.day.quizshow.di

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.cyderex.a.day.quizshow.data.prefs.DataStorePreferencesStorage
import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object PreferencesStorageModule {

    /**
     * Singleton: DataStore allows one active instance per file, stored under PREFS_NAME.
     */
    @Singleton
    @Provides
    fun providePreferencesStorage(@ApplicationContext context: Context): PreferencesStorage =
        DataStorePreferencesStorage(PreferenceDataStoreFactory.create {
            // DataStore calls this lambda when it first needs the file. preferencesDataStoreFile
            // places PREFS_NAME, with the .preferences_pb suffix, under the app's datastore
            // directory.
            context.preferencesDataStoreFile(DataStorePreferencesStorage.PREFS_NAME)
        })
}
