/*
 * Converts JSON arrays into typed lists with Gson, from a string or from an app asset read whole
 * into one; each element is converted separately into the given class.
 */
package com.norvania.shianxia.utils.json;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class JsonReadUtil {

    /**
     * Joins the asset's lines without their breaks; on IOException the stack trace is printed and
     * whatever was read so far, possibly nothing, comes back as the string.
     */
    public static String getJsonStr(Context context,String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (InputStream inputStream = assetManager.open(fileName);
             BufferedReader bf = new BufferedReader(new InputStreamReader(
                     inputStream))) {
            String line = "";
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * Unlike fromJsonArray this catches nothing, so a top-level value that is not an array makes
     * getAsJsonArray throw to the caller.
     */
    public static <T> List<T> fromJsonFile(Context context, String fileName, Class<T> tClass) {
        String jsonStr = getJsonStr(context, fileName);
        List<T> list = new ArrayList<>();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(jsonStr).getAsJsonArray();

        for (JsonElement e : jsonArray) {
            T t = new Gson().fromJson(e, tClass);
            list.add(t);
        }
        return list;
    }

    public static <T> List<T> fromJsonArray(String jsonStr, Class<T> tClass){
        List<T> list = new ArrayList<>();
        // Any failure ends the loop and returns the elements converted before it, so a bad element
        // truncates the list rather than failing the call.
        try {
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(jsonStr).getAsJsonArray();
            for (JsonElement e : jsonArray) {
                T t = new Gson().fromJson(e, tClass);
                list.add(t);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return list;
    }
}
