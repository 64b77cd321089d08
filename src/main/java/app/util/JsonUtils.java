/*
 * Gson wrappers that turn objects into JSON and back; the single-object methods share one static
 * Gson.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    private static Gson gson = new Gson();

    public static <T> String toJson(T clazz) {
        return gson.toJson(clazz);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        try {
            // Null, empty or whitespace-only input returns null without parsing, and any parse or
            // mapping error is printed and also gives null, so callers must handle null.
            if (json != null && !TextUtils.isEmpty(json.trim())) {
                t = gson.fromJson(json.trim(), cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        JsonParser parser = new JsonParser();
        // Unlike fromJson, errors are not caught here: text that is not a JSON array makes
        // getAsJsonArray throw.
        JsonArray array = parser.parse(json).getAsJsonArray();
        for (JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }

        return list;
    }

}
