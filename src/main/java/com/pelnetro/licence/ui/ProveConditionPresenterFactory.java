/*
 * Dagger factory for ProveConditionPresenter. get builds a new presenter from the repository
 * provider's current value, create wraps a provider in a factory, and newProveConditionPresenter
 * calls the constructor directly.
 */
package com.pelnetro.licence.ui;

import api.AreaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProveConditionPresenterFactory implements Factory<ProveConditionPresenter> {
  private final Provider<AreaRepository> repositoryProvider;

  public ProveConditionPresenterFactory(Provider<AreaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProveConditionPresenter get() {
    // A fresh presenter is returned on every call.
    return new ProveConditionPresenter(repositoryProvider.get());
  }

  public static ProveConditionPresenterFactory create(
      Provider<AreaRepository> repositoryProvider) {
    return new ProveConditionPresenterFactory(repositoryProvider);
  }

  /** Proxies {@link ProveConditionPresenter#ProveConditionPresenter(AreaRepository)}. */
  public static ProveConditionPresenter newProveConditionPresenter(AreaRepository repository) {
    return new ProveConditionPresenter(repository);
  }
}
