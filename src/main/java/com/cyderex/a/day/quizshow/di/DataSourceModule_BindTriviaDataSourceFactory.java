/*
 * Builds a TriviaRemoteDataSource by handing a TriviaService from serviceProvider to
 * DataSourceModule.bindTriviaDataSource. get() asks the Provider for a service on each run, so
 * whether the service is shared depends on how that Provider behaves; create wires the factory,
 * and the static method serves callers that already hold a service.
 */
package com.cyderex.a.day.quizshow.di;

import com.cyderex.a.day.quizshow.api.TriviaService;
import com.cyderex.a.day.quizshow.data.source.TriviaRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_BindTriviaDataSourceFactory implements Factory<TriviaRemoteDataSource> {
  private final DataSourceModule module;

  private final Provider<TriviaService> serviceProvider;

  public DataSourceModule_BindTriviaDataSourceFactory(DataSourceModule module,
      Provider<TriviaService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TriviaRemoteDataSource get() {
    return bindTriviaDataSource(module, serviceProvider.get());
  }

  public static DataSourceModule_BindTriviaDataSourceFactory create(DataSourceModule module,
      Provider<TriviaService> serviceProvider) {
    return new DataSourceModule_BindTriviaDataSourceFactory(module, serviceProvider);
  }

  public static TriviaRemoteDataSource bindTriviaDataSource(DataSourceModule instance,
      TriviaService service) {
    // Throws rather than returning null if the module yields no data source.
    return Preconditions.checkNotNullFromProvides(instance.bindTriviaDataSource(service));
  }
}
