package com.evridex.okhttp;

import android.app.Application;

import com.evridex.component.lifecycle.ComponentModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Module of the HTTP library: the application adds its interceptors to getInterceptors() before
 * the module's onCreate, which builds the shared OkHttpClient with them.
 */
public class OkHttpApplication implements ComponentModule {
    private static final long TIMEOUT_SECONDS = 10;
    private static final List<Interceptor> interceptors = new ArrayList<>();

    public static List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * A client with the library's timeouts and every interceptor added so far.
     */
    static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        synchronized (interceptors) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }

    @Override
    public void attachBaseContext(Application application) {
    }

    @Override
    public void onCreate(Application application) {
        OkHttpUtils.initClient(buildClient());
    }
}
