package com.norvania.commonlib.net.okhttp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkHttpManager 的请求回调, 在主线程回调. T 为返回内容解析成的类型, String 时为原始内容.
 */
public abstract class ResultCallback<T> {

    /**
     * 返回内容要解析成的类型, 取自子类的泛型参数
     */
    Type getType() {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != ResultCallback.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls == null ? null : cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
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

    public void onError(Call call, Exception e) {
    }
}
