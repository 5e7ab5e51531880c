package app.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Gives reading and writing a call the same 100 seconds the client allows for connecting.
 */
public class TimeoutInterceptor implements Interceptor {
    private static final int TIMEOUT_SECONDS = 100;

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.withReadTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .withWriteTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .proceed(chain.request());
    }
}
