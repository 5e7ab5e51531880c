/*
 * Wires the network stack as one chain. OkHttpClient and Gson come from NetworkModule's static
 * builders and feed the Retrofit.Builder, which builds the ApiService. The six api classes each
 * wrap that one ApiService. Every provider here is @Singleton, so inside a singleton-scoped
 * component they share one client, one Gson, one builder and one ApiService.
 */
package modules;

import com.google.gson.Gson;
import com.pelnetro.licence.ui.NetworkModule;

import api.AreaRepository;
import api.LicenseApi;
import api.LicenseApi2;
import api.LicenseApi3;
import api.OrderApi;
import api.UserApi;
import app.api.ApiService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The network graph: the client, Gson and Retrofit builder are made as NetworkModule makes them;
 * every api type is built on the one ApiService.
 */
@Module
public class NetModule {

    @Provides
    @Singleton
    OkHttpClient okHttpClient() {
        return NetworkModule.createOkHttpClient();
    }

    @Provides
    @Singleton
    Gson gson() {
        return NetworkModule.createGson();
    }

    @Provides
    @Singleton
    Retrofit.Builder retrofitBuilder(OkHttpClient okHttpClient, Gson gson) {
        return NetworkModule.createRetrofitBuilder(okHttpClient, gson);
    }

    /**
     * build() turns the shared builder into a Retrofit instance. create() then returns the
     * ApiService implementation that each api wrapper below receives.
     */
    @Provides
    @Singleton
    ApiService apiService(Retrofit.Builder builder) {
        return builder.build().create(ApiService.class);
    }

    /**
     * Dagger binds by return type, so the method name repository plays no part in injection. This
     * method supplies LicenseApi3.
     */
    @Provides
    @Singleton
    LicenseApi3 repository(ApiService apiService) {
        return new LicenseApi3(apiService);
    }

    @Provides
    @Singleton
    AreaRepository areaRepository(ApiService apiService) {
        return new AreaRepository(apiService);
    }

    @Provides
    @Singleton
    OrderApi orderApi(ApiService apiService) {
        return new OrderApi(apiService);
    }

    @Provides
    @Singleton
    LicenseApi licenseApi(ApiService apiService) {
        return new LicenseApi(apiService);
    }

    @Provides
    @Singleton
    LicenseApi2 licenseApi2(ApiService apiService) {
        return new LicenseApi2(apiService);
    }

    @Provides
    @Singleton
    UserApi userApi(ApiService apiService) {
        return new UserApi(apiService);
    }
}
