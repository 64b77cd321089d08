/*
 * Logs each request's method and URL, then the response code, the elapsed milliseconds and the
 * body text, through LogUtils. Reading the body consumes it, so the text is read once and the
 * response is rebuilt with a new body of the same content type for the caller.
 */
package com.norvania.commonlib.net.retrofit;

import java.io.IOException;

import app.util.LogUtils;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 日志拦截器: 打印请求地址、耗时和返回内容
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        LogUtils.info("request: " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Converts nanoseconds to milliseconds and covers the whole rest of the chain. For
        // example, 250000000 ns logs as 250ms.
        long took = (System.nanoTime() - start) / 1000000;
        ResponseBody body = response.body();
        if (body == null) {
            LogUtils.info("response: " + response.code() + " (" + took + "ms) " + request.url());
            return response;
        }
        MediaType type = body.contentType();
        // Reads the entire body into memory, so large responses are fully buffered before they are
        // passed on.
        String content = body.string();
        LogUtils.info("response: " + response.code() + " (" + took + "ms) " + request.url() + "\n" + content);
        return response.newBuilder().body(ResponseBody.create(type, content)).build();
    }
}
