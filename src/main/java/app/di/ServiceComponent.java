/*
 * A view-scoped Dagger component over ServiceModule and AppComponent that exposes only the
 * Service.
 */
package app.di;

import android.app.Service;

import dagger.Component;

import app.scope.ViewScope;
import module.ServiceModule;

@Component(modules = ServiceModule.class, dependencies = AppComponent.class)
@ViewScope
public interface ServiceComponent {
  Service getService();
}
