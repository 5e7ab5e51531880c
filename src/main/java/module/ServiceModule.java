package module;

import android.app.Service;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the service a ServiceComponent is built for to the component.
 */
@Module
public class ServiceModule {
    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    @Provides
    Service provideService() {
        return service;
    }
}
