/*
 * Reads JSON text from bundled assets or from a string and turns each element of a top-level array
 * into an object of the given class with Gson; fromJsonFile reads the whole asset through
 * getJsonStr before parsing it.
 */
package com.norvania.shianxia.utils.cityutils.json;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class JsonReadUtil {

    public static String getJsonStr(Context context,String filename) {
        StringBuilder stringBuilder=new StringBuilder();
        AssetManager assetManager=context.getAssets();
        try (BufferedReader bf=new BufferedReader(new InputStreamReader(assetManager
            .open(filename)))) {
            String line;
            while ((line=bf.readLine()) != null) {
                // readLine drops line breaks and none are put back, so the result is the file's
                // lines run together.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing asset or read failure is only logged, and the caller gets whatever text
            // was read so far, possibly an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
    public static <T> List<T> fromJsonFile(Context context,String filename,Class<T> c) {
        String json=getJsonStr(context,filename);
        List<T> list=new ArrayList<>();

        JsonParser parser=new JsonParser();
        // Unlike fromJsonArray, nothing here is caught, so text that is not a JSON array makes
        // getAsJsonArray throw to the caller.
        JsonArray array=parser.parse(json).getAsJsonArray();

        for (JsonElement element:array) {
            T data=new Gson().fromJson(element,c);
            list.add(data);
        }
        return list;
    }

    public static <T> List<T> fromJsonArray(String json,Class<T> c) {
        List<T> list=new ArrayList<>();
        try {
            JsonParser parser=new JsonParser();
            JsonArray array=parser.parse(json).getAsJsonArray();
            for (JsonElement element:array) {
                T data=new Gson().fromJson(element,c);
                list.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }
}
