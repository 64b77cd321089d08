/*
 * Builds one shared Retrofit instance and hands out API interface implementations from it. The
 * instance is created on the first getInstance call. Its OkHttp client has 15-second timeouts, an
 * interceptor that adds PhoneUtils' default parameters, a logging interceptor when logging is on,
 * and whatever ServerSetting.apply sets up. Responses are converted with Gson, and calls are
 * adapted to RxJava observables.
 */
package com.norvania.commonlib.net.retrofit;

import com.norvania.commonlib.env.EnvConstants;
import com.norvania.commonlib.net.ServerSetting;
import com.norvania.commonlib.utils.common.PhoneUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceManager {

    private static final int DEFAULT_TIME_OUT = 15; //默认超时15s
    private static final int DEFAULT_READ_TIME_OUT = 15;
    private static final int DEFAULT_WRITE_TIME_OUT = 15;


    private Retrofit mRetrofit;

    private RetrofitServiceManager() {

        OkHttpClient.Builder oBuilder = new OkHttpClient.Builder();
        oBuilder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        oBuilder.writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        oBuilder.readTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS);
        // 添加公共参数拦截器
        PostParamsInterceptor.Builder build = new PostParamsInterceptor.Builder();
        // The common parameters are gathered once, when the singleton is constructed.
        build.addParams(PhoneUtils.getInstance().getDefaultParams());
        oBuilder.addInterceptor(build.build());

        // 日志拦截器
        if (EnvConstants.getInstance().isLogOpen())
            oBuilder.addInterceptor(new LoggingInterceptor());
        // 设置了 shianxia.server 时请求发往该地址
        ServerSetting.apply(oBuilder);


        Retrofit.Builder rBuilder = new Retrofit.Builder()
                .client(oBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        // Both branches pass BASE_URL, so the environment flag does not change the address used
        // here.
        if (!EnvConstants.getInstance().isProdEnv()) {
            // 数据请求地址
            rBuilder.baseUrl(ApiConfig.BASE_URL);
        } else {
            // 数据请求地址
            rBuilder.baseUrl(ApiConfig.BASE_URL);
        }

        mRetrofit = rBuilder.build();
    }

    /**
     * The holder class is first loaded on the first getInstance call. JVM class initialization
     * then runs the constructor exactly once, even when several threads call at the same time.
     */
    private static class SingletonHolder {
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }

    public static RetrofitServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Returns a Retrofit proxy for the interface. Its methods all go through the one shared client
     * and its interceptors.
     */
    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

}
