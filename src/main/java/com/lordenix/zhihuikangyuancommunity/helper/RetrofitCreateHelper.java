/*
 * createApi turns a service interface and a server address into a proxy: it appends a missing
 * trailing slash, builds a Retrofit with Gson for bodies and RxJava 2 for return types, and
 * attaches the one static OkHttp client.
 */
package com.lordenix.zhihuikangyuancommunity.helper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit interfaces of api/ over one shared OkHttp client.
 */
public class RetrofitCreateHelper {
    private static final int TIMEOUT_CONNECTION = 15;
    private static final int TIMEOUT_READ = 30;

    /**
     * Shared by every API, so connections and threads are pooled once; connect times out after 15
     * s, reads and writes after 30 s, and failed connections are retried.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();

    public static <T> T createApi(Class<T> clazz, String url) {
        // Retrofit needs the base URL to end with "/"; the api paths are absolute.
        String baseUrl = url.endsWith("/") ? url : url + "/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }
}
