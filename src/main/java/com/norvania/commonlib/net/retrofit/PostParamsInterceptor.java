/*
 * Adds a set of common parameters to form POST requests. Parameters are gathered through Builder
 * in insertion order. intercept leaves a request unchanged when the set is empty, or when the
 * request is not a POST whose body is a form, missing or empty. Otherwise it rebuilds the form
 * with the original fields first and the common ones after.
 */
package com.norvania.commonlib.net.retrofit;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 公共参数拦截器: 公共参数加在表单 POST 的表单里, 其他请求不变
 */
public class PostParamsInterceptor implements Interceptor {

    /**
     * LinkedHashMap keeps fields in the order they were added. A repeated key keeps its first
     * position but takes the latest value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    private PostParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (params.isEmpty()) {
            return chain.proceed(request);
        }
        RequestBody body = request.body();
        // A non-empty body that is not a form, such as JSON, is left alone. A contentLength of -1
        // (unknown length) does not count as empty.
        if ("POST".equals(request.method()) && (body == null || body instanceof FormBody || body.contentLength() == 0)) {
            FormBody.Builder form = new FormBody.Builder();
            if (body instanceof FormBody) {
                FormBody old = (FormBody) body;
                for (int i = 0; i < old.size(); i++) {
                    // Copies the pairs in their already-encoded form so existing values are not
                    // encoded twice.
                    form.addEncoded(old.encodedName(i), old.encodedValue(i));
                }
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Common fields are appended even when the request already has a field with that
                // name, so such a name is sent twice.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            // A POST with no body becomes a form that carries only the common fields.
            request = request.newBuilder().post(form.build()).build();
        }
        return chain.proceed(request);
    }

    public static class Builder {

        /**
         * build returns this same instance, so addParams calls made after build still change it.
         */
        private final PostParamsInterceptor interceptor = new PostParamsInterceptor();

        public Builder addParams(Map<String, String> params) {
            if (params != null) {
                interceptor.params.putAll(params);
            }
            return this;
        }

        public Builder addParams(String key, String value) {
            interceptor.params.put(key, value);
            return this;
        }

        public PostParamsInterceptor build() {
            return interceptor;
        }
    }
}
