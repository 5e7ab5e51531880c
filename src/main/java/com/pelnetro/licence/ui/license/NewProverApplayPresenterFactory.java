package com.pelnetro.licence.ui.license;

import api.AreaRepository;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NewProverApplayPresenter. get creates a new presenter on each call from the
 * current AreaRepository and CachConfigDataUtil providers. newInstance uses instances already in
 * hand, and create only wraps the providers.
 */
public final class NewProverApplayPresenterFactory implements Factory<NewProverApplayPresenter> {
  private final Provider<AreaRepository> repositoryProvider;

  private final Provider<CachConfigDataUtil> configProvider;

  public NewProverApplayPresenterFactory(Provider<AreaRepository> repositoryProvider, Provider<CachConfigDataUtil> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public NewProverApplayPresenter get() {
    return createPresenter();
  }

  public static NewProverApplayPresenterFactory create(Provider<AreaRepository> repositoryProvider, Provider<CachConfigDataUtil> configProvider) {
    return new NewProverApplayPresenterFactory(repositoryProvider, configProvider);
  }
  
  public static NewProverApplayPresenter newInstance(AreaRepository repository, CachConfigDataUtil configDataUtil)
  {
    return new NewProverApplayPresenter(repository, configDataUtil);
  }

  public NewProverApplayPresenter createPresenter()
  {
    // Both dependencies are read from their providers when get runs, in constructor order:
    // repository, then config.
    return new NewProverApplayPresenter(
            repositoryProvider.get(),
            configProvider.get());
  }
}
