/*
 * Rewrites request URLs to the server named by the shianxia.server system property, keeping path
 * and query. server() reads and parses the property on every call, and redirect() swaps in its
 * scheme, host and port. The shared interceptor, added to clients by apply(), runs each OkHttp
 * request through redirect, so a change to the property applies from the next request without
 * rebuilding any client.
 */
package com.norvania.commonlib.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器地址设置: 系统属性 shianxia.server (如 http://127.0.0.1:8080) 设置后, 应用的每个请求都发往该地址
 * (保留 path 和 query); 未设置时请求发往代码中的地址.
 */
public final class ServerSetting {

    public static final String PROPERTY = "shianxia.server";

    private static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = redirect(request.url());
            // Comparing references works because redirect returns the same object when no server
            // is set, so an unchanged request is passed on as is.
            if (url != request.url()) {
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    };

    private ServerSetting() {
    }

    /**
     * 设置的服务器, 未设置时为 null
     */
    public static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        // A blank value counts as unset. A value that HttpUrl.parse rejects also gives null, so a
        // malformed setting leaves requests unchanged.
        return value == null || value.trim().isEmpty() ? null : HttpUrl.parse(value.trim());
    }

    /**
     * 改写到设置的服务器: scheme/host/port 取设置, path 和 query 不变
     */
    public static HttpUrl redirect(HttpUrl url) {
        HttpUrl server = server();
        if (server == null || url == null) {
            return url;
        }
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /**
     * 字符串形式的地址, 供不用 OkHttp 的代码使用
     */
    public static String redirect(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // Null strings and strings that are not http(s) URLs, such as local file paths, come back
        // unchanged.
        return parsed == null ? url : redirect(parsed).toString();
    }

    public static Interceptor interceptor() {
        return INTERCEPTOR;
    }

    /**
     * 给 OkHttpClient 加上改写拦截器
     */
    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        return builder.addInterceptor(INTERCEPTOR);
    }
}
