package cn.org.bjca.signet.dialog;

import com.google.gson.Gson;

/**
 * JSON 与对象互转 (Gson)
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
