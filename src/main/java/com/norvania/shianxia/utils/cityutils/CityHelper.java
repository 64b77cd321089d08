/*
 * Builds city lists from the bundled allcity.json, where every entry carries name, key, full,
 * first and code. Both methods read and parse the whole file on every call and split the same
 * "City" array by key: entries keyed "热门" form the hot list and all others form the full list, so
 * together they cover each entry exactly once.
 */
package com.norvania.shianxia.utils.cityutils;

import android.content.Context;

import com.norvania.shianxia.model.domain.CityEntity;
import com.norvania.shianxia.utils.cityutils.json.JsonReadUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityHelper {

    private static final String CityFileName = "allcity.json";


    /**
     * Returns only the entries whose key is "热门".
     */
    public static List<CityEntity> getHotCityList(Context context){
        List<CityEntity> cityEntityList = new ArrayList<>();
        String str = JsonReadUtil.getJsonStr(context,CityFileName);
        try {
            JSONObject jb = new JSONObject(str);
            JSONArray jsonArray = jb.getJSONArray("City");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject =  jsonArray.getJSONObject(i);

                // Every field is read with getString, so one entry missing any of these five
                // fields throws and ends the loop.
                String name = jsonObject.getString("name");
                String key = jsonObject.getString("key");
                String full = jsonObject.getString("full");
                String first = jsonObject.getString("first");
                String code = jsonObject.getString("code");

                CityEntity cityEntity = new CityEntity();
                cityEntity.setName(name);
                cityEntity.setKey(key);
                // The "full" field is stored as the entity's pinyin.
                cityEntity.setPinyin(full);
                cityEntity.setFirst(first);
                cityEntity.setCityCode(code);
                if(key.equals("热门"))
                    cityEntityList.add(cityEntity);
            }
        } catch (JSONException e) {
            // On a parse error the entries gathered before the bad one are still returned, so the
            // list can be partial or empty rather than null.
            e.printStackTrace();
        }

        return cityEntityList;
    }

    /**
     * Returns every entry except those keyed "热门", the complement of getHotCityList.
     */
    public static List<CityEntity> getTotalCityList(Context context){
        List<CityEntity> cityEntityList = new ArrayList<>();
        String str = JsonReadUtil.getJsonStr(context,CityFileName);
        try {
            JSONObject jb = new JSONObject(str);
            JSONArray jsonArray = jb.getJSONArray("City");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject =  jsonArray.getJSONObject(i);

                String name = jsonObject.getString("name");
                String key = jsonObject.getString("key");
                String full = jsonObject.getString("full");
                String first = jsonObject.getString("first");
                String code = jsonObject.getString("code");

                CityEntity cityEntity = new CityEntity();
                cityEntity.setName(name);
                cityEntity.setKey(key);
                cityEntity.setPinyin(full);
                cityEntity.setFirst(first);
                cityEntity.setCityCode(code);
                // An entry whose key is "热门" is skipped here because getHotCityList already
                // returns it.
                if(!key.equals("热门"))
                    cityEntityList.add(cityEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cityEntityList;
    }
}
