/*
 * Obtains a QuestionDao from an AppDatabase through DatabaseModule.questionDao. get() first
 * resolves the database through appDatabaseProvider and then hands it to the static questionDao,
 * whose not-null check makes a null DAO fail when it is injected rather than later when the DAO is
 * used.
 */
package com.cyderex.a.day.quizshow.di;

import com.cyderex.a.day.quizshow.data.AppDatabase;
import com.cyderex.a.day.quizshow.data.QuestionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_QuestionDaoFactory implements Factory<QuestionDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_QuestionDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public QuestionDao get() {
    return questionDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_QuestionDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_QuestionDaoFactory(module, appDatabaseProvider);
  }

  public static QuestionDao questionDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.questionDao(appDatabase));
  }
}
