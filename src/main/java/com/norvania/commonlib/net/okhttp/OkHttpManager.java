/*
 * Sends GET, form POST and JSON POST requests on one shared OkHttp client and delivers each
 * outcome on the main thread. Every public request method builds a Request and hands it to
 * enqueue, where OkHttp runs it on its own threads. onResponse reads the body, and parse turns it
 * into the callback's type through ResultCallback.getType and Gson. The result, or any failure, is
 * then posted through the main-looper handler. Whether logging is on is decided once, in the
 * constructor.
 */
package com.norvania.commonlib.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.norvania.commonlib.env.EnvConstants;
import com.norvania.commonlib.net.ServerSetting;
import com.norvania.commonlib.net.retrofit.LoggingInterceptor;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp 请求: get/post 表单/post json, 返回内容用 Gson 解析成回调的类型, 在主线程回调
 */
public class OkHttpManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The field is volatile so that the double-checked lock in getInstance publishes a fully built
     * instance.
     */
    private static volatile OkHttpManager instance;

    private final OkHttpClient client;
    /**
     * Each success and each failure callback is posted through this main-looper handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private OkHttpManager() {
        // All three timeouts are 15 seconds. A timeout reaches the callback as onFailure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        // Logging is added before the server rewrite, so the URL it logs is the one the caller
        // passed, not the redirected one.
        if (EnvConstants.getInstance().isLogOpen()) {
            builder.addInterceptor(new LoggingInterceptor());
        }
        // 设置了 shianxia.server 时请求发往该地址
        ServerSetting.apply(builder);
        client = builder.build();
    }

    public static OkHttpManager getInstance() {
        // The unsynchronized check avoids taking the lock once the instance exists.
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * GET, 参数加在 url 上
     */
    public <T> void get(String url, Map<String, String> params, ResultCallback<T> callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // An unparseable URL is reported asynchronously, with a null call, through the same
            // main-thread path as network errors.
            fail(null, new IOException("bad url: " + url), callback);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Parameters are appended after any query that the url already carries.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).get().build(), callback);
    }

    public <T> void getRequest(String url, Map<String, String> params, ResultCallback<T> callback) {
        get(url, params, callback);
    }

    public <T> void request(String url, Map<String, String> params, ResultCallback<T> callback) {
        get(url, params, callback);
    }

    /**
     * POST 表单
     */
    public <T> void post(String url, Map<String, String> params, ResultCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty fields. For example, {a=null} posts "a=".
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /**
     * POST json 内容
     */
    public <T> void postJson(String url, String json, ResultCallback<T> callback) {
        // A null json posts an empty body that still has the JSON media type.
        RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
        enqueue(new Request.Builder().url(url).post(body).build(), callback);
    }

    public <T> void postJsonRequest(String url, String json, ResultCallback<T> callback) {
        postJson(url, json, callback);
    }

    /**
     * The Call callbacks run on OkHttp's threads. Each branch below ends in a single post to the
     * main handler, either onSuccess or onFailure.
     */
    private <T> void enqueue(Request request, final ResultCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // A non-2xx code becomes an IOException such as "http 404" and goes to
                    // onFailure without the body being read.
                    if (!response.isSuccessful()) {
                        throw new IOException("http " + response.code());
                    }
                    // The body is read fully on the background thread, so the response can be
                    // closed in finally before onSuccess runs. The Response passed to onSuccess is
                    // therefore already closed, and only its code and headers remain useful.
                    String body = response.body() == null ? "" : response.body().string();
                    // Parsing happens off the main thread. A Gson error lands in the catch below
                    // and becomes onFailure.
                    final T result = parse(body, callback);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(call, response, result);
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(call, e, callback);
                } finally {
                    // Runs on every path, including failures, so the body is always closed.
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String body, ResultCallback<T> callback) {
        // Without a callback, the body is treated as text. String callbacks get the raw body and
        // skip Gson, while other types are decoded by Gson. An empty body gives null.
        Type type = callback == null ? String.class : callback.getType();
        if (type == String.class) {
            return (T) body;
        }
        return gson.fromJson(body, type);
    }

    /**
     * The call is null when no request was made, as with a bad URL in get.
     */
    private <T> void fail(final Call call, final Exception e, final ResultCallback<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(call, e);
                }
            }
        });
    }
}
