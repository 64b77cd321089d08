/*
 * Callback for OkHttpManager requests, run on the main thread; its type argument decides how the
 * response body is parsed. getType walks up the subclass's generic superclasses to find what T is
 * bound to. OkHttpManager.parse then returns the raw body when T is String and decodes it with
 * Gson otherwise. Failures go to onFailure, which forwards to onError, so a subclass can override
 * either one.
 */
package com.norvania.commonlib.net.okhttp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkHttpManager 的请求回调, 在主线程回调. T 为返回内容解析成的类型, String 时为原始内容.
 */
public abstract class ResultCallback<T> {

    /**
     * 返回内容要解析成的类型, 取自子类给出的泛型参数
     */
    Type getType() {
        // Maps each type variable met on the way up to the type it is bound to, so that a T passed
        // through an intermediate generic class still resolves.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Type type = getClass();
        while (type != null) {
            Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                TypeVariable<?>[] params = raw.getTypeParameters();
                for (int i = 0; i < args.length; i++) {
                    // An argument that is itself a variable bound lower down takes that binding.
                    // Example: for A extends B<User> and B<X> extends ResultCallback<X>, X maps to
                    // User at B, and then T maps to User.
                    bound.put(params[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
                }
            }
            if (raw == ResultCallback.class) {
                Type result = bound.get(raw.getTypeParameters()[0]);
                // An unbound T, as with new ResultCallback() {}, falls back to String, so the body
                // is delivered as text.
                return result == null || result instanceof TypeVariable ? String.class : result;
            }
            type = raw.getGenericSuperclass();
        }
        return String.class;
    }

    public abstract void onSuccess(Call call, Response response, T result);

    /**
     * 请求失败: 网络错误、HTTP 错误码或解析失败
     */
    public void onFailure(Call call, Exception e) {
        onError(call, e);
    }

    /**
     * Does nothing by default, so failures that no subclass handles are dropped without notice.
     */
    public void onError(Call call, Exception e) {
    }
}
