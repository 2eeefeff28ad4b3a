/*
 * Builds a QuizViewModel by passing a TriviaRepository from triviaRepositoryProvider to its
 * constructor. get() makes a new view model on each call, so keeping one instance is up to whoever
 * calls this factory; newInstance serves callers that already hold a repository.
 */
package com.cyderex.a.day.quizshow.ui.quiz;

import com.cyderex.a.day.quizshow.data.TriviaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizViewModel_Factory implements Factory<QuizViewModel> {
  private final Provider<TriviaRepository> triviaRepositoryProvider;

  public QuizViewModel_Factory(Provider<TriviaRepository> triviaRepositoryProvider) {
    this.triviaRepositoryProvider = triviaRepositoryProvider;
  }

  @Override
  public QuizViewModel get() {
    return newInstance(triviaRepositoryProvider.get());
  }

  public static QuizViewModel_Factory create(
      Provider<TriviaRepository> triviaRepositoryProvider) {
    return new QuizViewModel_Factory(triviaRepositoryProvider);
  }

  public static QuizViewModel newInstance(TriviaRepository triviaRepository) {
    return new QuizViewModel(triviaRepository);
  }
}
