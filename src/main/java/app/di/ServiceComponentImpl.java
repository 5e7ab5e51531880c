/*
 * Implements ServiceComponent. The Builder requires a ServiceModule and an AppComponent, and
 * initialize wraps the module's Service factory in DoubleCheck. As a result, getService creates
 * the Service on its first call and returns that same object afterwards.
 */
package app.di;

import android.app.Service;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import module.ServiceModule;
import module.ServiceModuleFactory;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

public final class ServiceComponentImpl implements ServiceComponent {
  /**
   * Memoized by DoubleCheck; assigned once in initialize.
   */
  private Provider<Service> serviceProvider;

  private ServiceComponentImpl(ServiceModule serviceModule, AppComponent dependencies) {
    initialize(serviceModule, dependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ServiceModule serviceModule, final AppComponent dependencies) {
    this.serviceProvider =
        DoubleCheck.provider(ServiceModuleFactory.create(serviceModule));
  }

  @Override
  public Service getService() {
    return serviceProvider.get();
  }

  public static final class Builder {
    private ServiceModule serviceModule;
    private AppComponent dependencies;

    private Builder() {
    }

    public Builder setServiceModule(ServiceModule serviceModule) {
      this.serviceModule = checkNotNull(serviceModule);
      return this;
    }

    public Builder setDependencies(AppComponent dependencies) {
      this.dependencies = checkNotNull(dependencies);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped; the setters already reject null
     * values.
     */
    public ServiceComponent build() {
      checkBuilderRequirement(serviceModule, ServiceModule.class);
      checkBuilderRequirement(dependencies, AppComponent.class);
      return new ServiceComponentImpl(serviceModule, dependencies);
    }
  }
}
