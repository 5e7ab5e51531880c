/*
 * Declares the app-wide Dagger graph: AppModule, NetModule and CacheModule supply the bindings,
 * @Singleton keeps one instance of each per component, and the methods listed here are the only
 * bindings a dependent component such as ActivityComponent can use.
 */
package app.di;

import android.app.Application;

import com.google.gson.Gson;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.db.CommonUtils;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import app.api.ApiService;
import api.AreaRepository;
import api.LicenseApi;
import api.LicenseApi2;
import api.LicenseApi3;
import api.OrderApi;
import api.UserApi;

import modules.AppModule;
import modules.CacheModule;
import modules.NetModule;

import retrofit2.Retrofit;

@Singleton
@Component(modules = { AppModule.class,
        NetModule.class,
        CacheModule.class})
public interface AppComponent
{
    Application application();
    //OKHttp
    OkHttpClient okHttpClient();
    //Json转换器
    Gson gson();
    //Retrofit
    Retrofit.Builder retrofitBuilder();

    // Built from the Retrofit.Builder above; LicenseApi3 and the other API types are in turn built
    // from this ApiService.
    ApiService apiService();
    //网络层Api_License3
    LicenseApi3 repository();
    //数据缓存工具类
    CommonUtils commonUtils();

    CachConfigDataUtil cachConfigDataUtil();

    AreaRepository areaRepository();

    OrderApi orderApi();

    LicenseApi licenseApi();

    LicenseApi2 licenseApi2();

    UserApi      userApi();
}
