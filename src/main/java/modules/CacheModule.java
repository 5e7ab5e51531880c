/*
 * Provides the two local stores, CommonUtils and CachConfigDataUtil, each built from the injected
 * Application. Because both are marked @Singleton, a singleton-scoped component keeps one instance
 * of each.
 */
package modules;

import android.app.Application;

import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.db.CommonUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The local stores: both are built on the application context.
 */
@Module
public class CacheModule {

    @Provides
    @Singleton
    CommonUtils commonUtils(Application application) {
        return new CommonUtils(application);
    }

    @Provides
    @Singleton
    CachConfigDataUtil configDataUtil(Application application) {
        return new CachConfigDataUtil(application);
    }
}
